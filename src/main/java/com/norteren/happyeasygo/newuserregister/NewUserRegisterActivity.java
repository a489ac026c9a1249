/*
 * Reuses the OTP login screen for registration. init adds the sign-up title and a visible password
 * field. confirm first registers the phone with the OTP and the password, then signs in with the
 * same phone and password and hands the user and the NewUserRegister rewards to signedIn. A
 * failure in either step goes to showFail.
 */
package com.norteren.happyeasygo.newuserregister;

import android.view.View;
import android.widget.EditText;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.otplogin.OtpLoginActivity;

/** Registers a new number with the OTP just sent to it and a password, then signs it in. */
public class NewUserRegisterActivity extends OtpLoginActivity {

    @Override
    protected void init() {
        // super.init runs first so the inherited screen is set up before its title and password
        // field are changed.
        super.init();
        setTitle(getString(R.string.otp_sign_up));
        findViewById(R.id.passwordEdit).setVisibility(View.VISIBLE);
    }

    @Override
    protected void confirm(String otp) {
        String password = ((EditText) findViewById(R.id.passwordEdit)).getText().toString();
        showLoadingDl();
        userRepository.requestOtpLogin(mobilePhone, otp, mobilePhone.replace(" ", ""), password, "", true,
                new UserDataSource.OtpLogin() {
                    @Override
                    public void success(NewUserRegister newUserRegister) {
                        // Type 1 is the phone-number sign-in, as in LoginWithPwdFragment; a
                        // failure here comes after registration has already succeeded.
                        userRepository.signIn(mobilePhone, password, 1, new UserDataSource.SignInCallback() {
                            @Override
                            public void succ(User user) {
                                user.setPassword(password);
                                signedIn(user, newUserRegister);
                            }

                            @Override
                            public void fail(String msg) {
                                showFail(msg);
                            }
                        });
                    }

                    @Override
                    public void fail(String msg) {
                        showFail(msg);
                    }

                    @Override
                    public void exception(Exception e) {
                        showFail(getString(R.string.error));
                    }
                });
    }
}
