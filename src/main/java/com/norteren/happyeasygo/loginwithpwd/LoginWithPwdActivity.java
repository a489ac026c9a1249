package com.norteren.happyeasygo.loginwithpwd;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseActivity;
import com.norteren.happyeasygo.util.ActivityUtils;

/** Hosts LoginWithPwdFragment; the fragment has its own close image, so there is no toolbar. */
public class LoginWithPwdActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login_withpwd;
    }

    @Override
    protected void init() {
        if (findFragmentById(R.id.containerFrame) == null) {
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, new LoginWithPwdFragment());
        }
    }
}
