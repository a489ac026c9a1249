package com.norteren.happyeasygo.shakeandwin;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/** The shake-and-win screen in its plainest form until issue "Wallet and promotions" hosts ShakeAndWinFragment here. */
public class ShakeAndWinActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_host;
    }

    @Override
    protected void init() {
        setTitle("Shake & Win");
    }
}
