/*
 * Two buttons drive the screen: one asks the data source to send an OTP, and the other sends the
 * number and OTP for binding. Both build the number with mobile, so the OTP request and the bind
 * request use the same form. The bound number is saved to the "user" preferences only after
 * success.
 */
package com.norteren.happyeasygo.bindphone;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.Utils;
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
        Utils.editTextNumber(findViewById(R.id.countryCodeText), findViewById(R.id.phoneEdit));
        findViewById(R.id.sendOtpBtn).setOnClickListener(v -> {
            String phone = text(R.id.phoneEdit);
            // Checked on the raw field text, before the country code is added.
            if (TextUtils.isEmpty(phone)) {
                showToast("Please enter your mobile number");
                return;
            }
            userDataSource.setOTP(mobile(phone), new UserDataSource.SendOTPCallBack() {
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
            // mobile() always yields at least the code and a space, so emptiness must be tested on
            // the raw field below, not on phone.
            final String phone = mobile(text(R.id.phoneEdit));
            if (TextUtils.isEmpty(text(R.id.phoneEdit)) || TextUtils.isEmpty(text(R.id.otpEdit))) {
                showToast("Please enter your mobile number and the OTP");
                return;
            }
            userDataSource.bindPhoneNumber(phone, text(R.id.otpEdit), new UserDataSource.BindPhoneCallBack() {
                @Override
                public void succ(String msg) {
                    // The stored "cellphone" value is the formatted number, for example "91
                    // 9876543210", which ChangePasswordActivity later reads.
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

    /** The number in the app's form, "<country code> <number>", as the sign-in forms send it. */
    private String mobile(String phone) {
        // Example: a code text of "+91" and a phone of "9876543210" give "91 9876543210"; only the
        // plus signs are removed.
        return ((TextView) findViewById(R.id.countryCodeText)).getText().toString().replace("+", "") + " " + phone;
    }

    private String text(int id) {
        // Trimmed, so a field holding only spaces counts as empty.
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
