package com.norteren.happyeasygo.offer;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;

/** The offers screen in its plainest form until issue "Wallet and promotions" fills it with its tabs. */
public class OfferActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_host;
    }

    @Override
    protected void init() {
        setTitle("Offers");
    }
}
