/*
 * Hosts the account-verification screen. It reuses or adds the verification fragment in the
 * container, then builds a presenter for it backed by a user repository.
 */
package com.norteren.happyeasygo.verifyaccount;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

public class VerifyAccountActivity extends BaseContentActivity {

    private VerifyAccountContract.Presenter presenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_verify_account;
    }

    @Override
    protected void init() {
        setTitle("Verify account");
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found; the presenter is rebuilt every time and hands itself to whichever
        // fragment is present.
        VerifyAccountFragment fragment = (VerifyAccountFragment) getSupportFragmentManager().findFragmentById(R.id.containerFrame);
        if(fragment == null){
            fragment = VerifyAccountFragment.newInstance();
            ActivityUtils.showFragment(getSupportFragmentManager(),R.id.containerFrame,fragment);
        }

        presenter = new VerifyAccountPresenter(new UserRepository(this),fragment,this);
    }
}
