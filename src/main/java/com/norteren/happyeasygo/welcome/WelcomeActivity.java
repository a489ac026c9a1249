/*
 * Shows the welcome screen by putting a WelcomeFragment into the layout's containerFrame when the
 * activity is initialised.
 */
package com.norteren.happyeasygo.welcome;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseActivity;
import com.norteren.happyeasygo.util.ActivityUtils;

/** Hosts WelcomeFragment. */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void init() {
        // The fragment is added only when none is found in containerFrame, so a fragment the
        // system restores after recreation is not added a second time.
        if (findFragmentById(R.id.containerFrame) == null) {
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, new WelcomeFragment());
        }
    }
}
