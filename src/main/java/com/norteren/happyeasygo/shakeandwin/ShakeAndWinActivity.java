package com.norteren.happyeasygo.shakeandwin;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/** Shake and win. */
public class ShakeAndWinActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        setTitle("Shake & Win");
    }
}
