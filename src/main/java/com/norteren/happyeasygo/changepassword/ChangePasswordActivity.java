/*
 * The code goes to the stored phone number, or to the stored e-mail when no phone is stored; the
 * same choice feeds both the tip text and the send call. Confirm checks that the code and password
 * are filled and that both password fields match. It then calls changePassword and, on success,
 * stores the new password in the "user" preferences.
 */
package com.norteren.happyeasygo.changepassword;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.heglibrary.common.SpUtil;

/**
 * Changes the signed-in user's password with a code sent to the account's phone (its e-mail when it
 * has no phone), then reports RESULT_OK.
 */
public class ChangePasswordActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void init() {
        setTitle("Change Password");
        UserDataSource userDataSource = new UserRepository(this);
        String phone = SpUtil.getAsString(this, "user", "cellphone");
        // An empty or missing "cellphone" entry selects e-mail; BindPhoneActivity writes that
        // entry.
        boolean byEmail = TextUtils.isEmpty(phone);
        String to = byEmail ? SpUtil.getAsString(this, "user", "email") : phone;
        ((TextView) findViewById(R.id.tipText)).setText("A code will be sent to " + to);
        // phone is passed even on the e-mail route, where it is empty.
        findViewById(R.id.sendOtpBtn).setOnClickListener(v -> userDataSource.sendOtpToOldEmailOrPhone(byEmail, "", phone,
                new UserDataSource.SendOtpToOldEmailOrPhoneCallBack() {
                    @Override
                    public void succ() {
                        showToast("A code has been sent to " + to);
                    }

                    @Override
                    public void fail(String msg) {
                        showToast(msg);
                    }
                }));
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            String code = text(R.id.verCodeEdit), psw = text(R.id.pswEdit);
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(psw)) {
                // The code is checked first, so when both fields are empty the code message is
                // shown.
                showToast(TextUtils.isEmpty(code) ? "Please enter the code" : "Please enter your new password");
                return;
            }
            // Both values are trimmed before this exact, case-sensitive comparison.
            if (!psw.equals(text(R.id.rePswEdit))) {
                showToast("The two passwords are not the same");
                return;
            }
            // The loading dialog is dismissed in both callbacks, so every outcome closes it.
            showLoadingDl();
            // The confirm field is passed as well, already known to equal psw.
            userDataSource.changePassword(psw, text(R.id.rePswEdit), code, new UserDataSource.ChangePasswordCallBack() {
                @Override
                public void succ(String msg) {
                    dismissLoadingDl();
                    // Stored only after the server accepts the change.
                    SpUtil.put(ChangePasswordActivity.this, "user", "password", psw);
                    showToast(msg);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void fail(String msg) {
                    dismissLoadingDl();
                    showToast(msg);
                }
            });
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
