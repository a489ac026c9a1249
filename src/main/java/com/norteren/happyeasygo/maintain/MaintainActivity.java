package com.norteren.happyeasygo.maintain;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseActivity;

/** Shown instead of the app while the server is under maintenance. */
public class MaintainActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_maintain;
    }

    @Override
    protected void init() {
    }
}
