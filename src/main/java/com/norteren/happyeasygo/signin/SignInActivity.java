package com.norteren.happyeasygo.signin;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseActivity;
import com.norteren.happyeasygo.util.ActivityUtils;

/** Hosts SignInFragment; the fragment has its own close image, so there is no toolbar. */
public class SignInActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void init() {
        if (findFragmentById(R.id.containerFrame) == null) {
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, new SignInFragment());
        }
    }
}
