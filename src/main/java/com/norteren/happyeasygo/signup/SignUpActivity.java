/*
 * Hosts the sign-up screen. It reads a stored integer type, then reuses or creates the
 * SignUpFragment in containerFrame. It builds a SignUpPresenter over the fragment, a user
 * repository and a config repository with that type, and then shows the fragment.
 */
package com.norteren.happyeasygo.signup;

import com.norteren.heglibrary.common.SpUtil;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.ActivityUtils;

public class SignUpActivity extends BaseContentActivity {
    public static String TYPE;
    private int type=0;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_up;
    }
    private SignUpContract.Presenter  presenter;

    @Override
    protected void init() {
        setTitle("Sign Up");
        // If reading the stored value throws, type keeps its default of 0; the fragment hides its
        // sign-in link only for type 1.
        try {
            type=SpUtil.getAsInt(this,"zero","zero");

        }catch (Exception e){

        }
        SignUpFragment signUpFragment=(SignUpFragment)getSupportFragmentManager().findFragmentById(R.id.containerFrame);
        if(signUpFragment==null){
            signUpFragment=SignUpFragment.newInstance();
        }
        presenter=new SignUpPresenter(this,new UserRepository(this),
                new ConfigRepository(this),signUpFragment,type);
        ActivityUtils.showFragment(getSupportFragmentManager(),R.id.containerFrame,signUpFragment);
    }
}
