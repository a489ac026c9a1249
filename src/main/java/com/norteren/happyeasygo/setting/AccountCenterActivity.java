/*
 * Supplies the account page's layout and title. It puts an AccountCenterFragment into
 * containerFrame unless one is already there. It then builds an AccountCenterPresenter from that
 * fragment, a UserRepository and this activity.
 */
package com.norteren.happyeasygo.setting;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

/** Hosts the account settings page. */
public class AccountCenterActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_account_center;
    }

    @Override
    protected void init() {
        setTitle("Account");
        // A fragment already in the container, such as one restored after the activity is
        // recreated, is reused. Even so, a new presenter is built on every init.
        AccountCenterFragment fragment = (AccountCenterFragment) findFragmentById(R.id.containerFrame);
        if (fragment == null) {
            fragment = new AccountCenterFragment();
            ActivityUtils.showFragment(getSupportFragmentManager(), R.id.containerFrame, fragment);
        }
        new AccountCenterPresenter(fragment, new UserRepository(this), this);
    }
}
