package com.norteren.happyeasygo.bindphone;

import android.text.TextUtils;
import android.widget.EditText;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.heglibrary.common.SpUtil;

/**
 * Binds a mobile number to the signed-in account (or changes it): an OTP is sent to it, then number and
 * OTP are checked; RESULT_OK once bound.
 */
public class BindPhoneActivity extends BaseContentActivity {

    private UserDataSource userDataSource;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init() {
        setTitle("Bind Mobile Number");
        userDataSource = new UserRepository(this);
        findViewById(R.id.sendOtpBtn).setOnClickListener(v -> {
            String phone = text(R.id.phoneEdit);
            if (TextUtils.isEmpty(phone)) {
                showToast("Please enter your mobile number");
                return;
            }
            userDataSource.setOTP(phone, new UserDataSource.SendOTPCallBack() {
                @Override
                public void succ(String msg) {
                    showToast(msg);
                }

                @Override
                public void fail(String msg) {
                    showToast(msg);
                }
            });
        });
        findViewById(R.id.bindBtn).setOnClickListener(v -> {
            final String phone = text(R.id.phoneEdit);
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(text(R.id.otpEdit))) {
                showToast("Please enter your mobile number and the OTP");
                return;
            }
            userDataSource.bindPhoneNumber(phone, text(R.id.otpEdit), new UserDataSource.BindPhoneCallBack() {
                @Override
                public void succ(String msg) {
                    SpUtil.put(BindPhoneActivity.this, "user", "cellphone", phone);
                    showToast(msg);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void fail(String msg) {
                    showToast(msg);
                }
            });
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
