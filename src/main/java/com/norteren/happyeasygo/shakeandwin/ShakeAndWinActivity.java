/*
 * Titles the screen and builds the shake fragment. It creates the presenter before the fragment is
 * committed. The presenter's constructor calls setPresenter, and commitNow runs the transaction at
 * once, so the fragment has its presenter before its views are created.
 */
package com.norteren.happyeasygo.shakeandwin;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserRepository;

/** Shake and win. */
public class ShakeAndWinActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void init() {
        setTitle("Shake & Win");
        ShakeAndWinFragment fragment = ShakeAndWinFragment.newInstance();
        new ShakeAndWinPresenter(this, new UserRepository(this), fragment);
        getSupportFragmentManager().beginTransaction().replace(R.id.containerFrame, fragment).commitNow();
    }
}
