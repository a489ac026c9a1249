/*
 * Confirms the OTP typed for a phone number through UserRepository, with a loading dialog up while
 * the call runs. Success goes to signedIn, which stores the user, posts the sign-in event and
 * closes the sign-in pages; a failure toasts the server message or a generic error and leaves the
 * page open.
 */
package com.norteren.happyeasygo.otplogin;

import android.widget.EditText;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.event.NewUserRegisterEvent;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.newuserregister.NewUserRegister;
import com.norteren.happyeasygo.util.ActivityCollector;

import org.greenrobot.eventbus.EventBus;

/** Signs a registered number in with the OTP just sent to it (extra "mobilePhone", e.g. "91 9876543210"). */
public class OtpLoginActivity extends BaseContentActivity {

    protected UserRepository userRepository;
    protected String mobilePhone;
    protected EditText verCodeEdit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_otp_login;
    }

    @Override
    protected void init() {
        setTitle(getString(R.string.otp_sign_in));
        userRepository = new UserRepository(getApplicationContext());
        // Kept as received; the "+" is added only to the displayed text.
        mobilePhone = getIntent().getStringExtra("mobilePhone");
        ((TextView) findViewById(R.id.mobileText)).setText("+" + mobilePhone);
        verCodeEdit = findViewById(R.id.verCodeEdit);
        // The typed code is trimmed before it goes to confirm.
        findViewById(R.id.confirmBtn).setOnClickListener(v -> confirm(verCodeEdit.getText().toString().trim()));
    }

    protected void confirm(String otp) {
        showLoadingDl();
        // mobilePhone goes out without the "+" shown on screen.
        userRepository.oldUserOtpLogin(otp, mobilePhone, 3, new UserDataSource.OldUserOtpLogin() {
            @Override
            public void success(User user) {
                // Signing in an existing account creates no new user, so no NewUserRegisterEvent
                // is posted.
                signedIn(user, null);
            }

            @Override
            public void fail(String msg) {
                showFail(msg);
            }

            @Override
            public void exception(Exception e) {
                // The exception itself is not shown; the user sees the generic error string.
                showFail(getString(R.string.error));
            }
        });
    }

    protected void showFail(String msg) {
        // The dialog is dismissed before the toast on every failure path.
        dismissLoadingDl();
        showToast(msg);
    }

    /** Saves the user, tells the app, and closes this page with the booking page that opened it. */
    protected void signedIn(User user, NewUserRegister newUserRegister) {
        dismissLoadingDl();
        // The user is stored before SignInEvent goes out.
        userRepository.saveUser(user);
        EventBus.getDefault().post(new SignInEvent(user));
        if (newUserRegister != null) {
            NewUserRegisterEvent event = new NewUserRegisterEvent();
            event.setNewUserRegister(newUserRegister);
            EventBus.getDefault().post(event);
        }
        // finishAll closes the pages ActivityCollector holds; finish then closes this one too.
        ActivityCollector.finishAll();
        finish();
    }
}
