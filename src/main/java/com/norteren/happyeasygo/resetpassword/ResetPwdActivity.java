/*
 * Resets the account password through UserRepository, using the code, the new password and its
 * repeat. A click checks the first two fields and shows a loading dialog. On success it toasts the
 * server message, sets RESULT_OK and closes; on failure it only toasts the message and keeps the
 * page open.
 */
package com.norteren.happyeasygo.resetpassword;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;

/**
 * Sets a new password with the code sent to the account ("edit_content"; "reset_pwd" 0 e-mail,
 * 1 phone), then reports RESULT_OK.
 */
public class ResetPwdActivity extends BaseContentActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void init() {
        setTitle("Reset Password");
        // A missing extra gives 0.
        int mode = getIntent().getIntExtra("reset_pwd", 0);
        ((TextView) findViewById(R.id.tipText)).setText("Enter the code sent to " + getIntent().getStringExtra("edit_content"));
        EditText verCodeEdit = findViewById(R.id.verCodeEdit);
        EditText pswEdit = findViewById(R.id.pswEdit);
        EditText rePswEdit = findViewById(R.id.rePswEdit);
        findViewById(R.id.resetBtn).setOnClickListener(v -> {
            String code = verCodeEdit.getText().toString().trim();
            String psw = pswEdit.getText().toString().trim();
            // The code is checked first, so with both fields empty the toast is "Please enter the
            // code".
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(psw)) {
                showToast(TextUtils.isEmpty(code) ? "Please enter the code" : "Please enter your new password");
                return;
            }
            showLoadingDl();
            // The repeat field is passed as read, after trimming; a new repository is made on each
            // click.
            new UserRepository(this).resetPwd(mode, psw, rePswEdit.getText().toString().trim(), code, new UserDataSource.ResetPwdCallBack() {
                @Override
                public void succ(String msg) {
                    dismissLoadingDl();
                    showToast(msg);
                    // The result is set before finish so the opening page receives it.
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
}
