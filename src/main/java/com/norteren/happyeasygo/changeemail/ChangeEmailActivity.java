/*
 * Two steps share one screen, each a layout that is shown or hidden: one for the current address
 * and one for the new address. When hasEmail is false, the first step is hidden and the user
 * starts with the new address. Verifying the current-address code is what reveals the new-address
 * step. The new address is written to the "user" preferences only after changeEmail succeeds.
 */
package com.norteren.happyeasygo.changeemail;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.heglibrary.common.SpUtil;

/**
 * Changes the signed-in user's e-mail ("hasEmail"; else adds one): the current address is proved by
 * a code sent to it first, then a code sent to the new address saves that. Reports RESULT_OK.
 */
public class ChangeEmailActivity extends BaseContentActivity {

    private UserDataSource userDataSource;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_email;
    }

    @Override
    protected void init() {
        setTitle("Change Email");
        userDataSource = new UserRepository(this);
        View oldStep = findViewById(R.id.oldEmailLinear), newStep = findViewById(R.id.newEmailLinear);
        // Defaults to false when the extra is absent, which skips the current-address step.
        boolean hasEmail = getIntent().getBooleanExtra("hasEmail", false);
        oldStep.setVisibility(hasEmail ? View.VISIBLE : View.GONE);
        newStep.setVisibility(hasEmail ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tipText)).setText("Verify your current email " + SpUtil.getAsString(this, "user", "email"));
        // No address is read from the screen for this call; it passes true with empty strings.
        findViewById(R.id.sendOldOtpBtn).setOnClickListener(v -> userDataSource.sendOtpToOldEmailOrPhone(true, "", "",
                new UserDataSource.SendOtpToOldEmailOrPhoneCallBack() {
                    @Override
                    public void succ() {
                        showToast("A code has been sent to your current email");
                    }

                    @Override
                    public void fail(String msg) {
                        showToast(msg);
                    }
                }));
        findViewById(R.id.verifyBtn).setOnClickListener(v -> {
            // Only an empty code is stopped here; a wrong code is left to the data source, whose
            // message is shown.
            if (TextUtils.isEmpty(text(R.id.oldCodeEdit))) {
                showToast("Please enter the code");
                return;
            }
            userDataSource.verifyOldEmail(true, "", "", "", text(R.id.oldCodeEdit), new UserDataSource.VerifyOldEmailCallBack() {
                @Override
                public void succ() {
                    // Swapping the steps only on success keeps the new-address fields hidden until
                    // the current address is proved.
                    oldStep.setVisibility(View.GONE);
                    newStep.setVisibility(View.VISIBLE);
                }

                @Override
                public void fail(String msg) {
                    showToast(msg);
                }
            });
        });
        findViewById(R.id.sendOtpBtn).setOnClickListener(v -> {
            String email = text(R.id.emailEdit);
            if (TextUtils.isEmpty(email)) {
                showToast("Please enter your new email");
                return;
            }
            userDataSource.sendOtpToNewEmail(email, new UserDataSource.SendOtpToNewEmailCallBack() {
                @Override
                public void succ() {
                    // email is captured when the button is pressed, so the toast names the address
                    // the code went to even if the field changes later.
                    showToast("A code has been sent to " + email);
                }

                @Override
                public void fail(String msg) {
                    showToast(msg);
                }
            });
        });
        // Both fields are read at click time, so the saved address is whatever the field holds
        // then, not necessarily the one the code was sent to.
        findViewById(R.id.confirmBtn).setOnClickListener(v -> save(text(R.id.emailEdit), text(R.id.verCodeEdit)));
    }

    private void save(String email, String code) {
        if (TextUtils.isEmpty(email) || TextUtils.isEmpty(code)) {
            showToast("Please enter your new email and the code");
            return;
        }
        userDataSource.changeEmail(true, email, "", "", code, "email", new UserDataSource.ChangeEmailCallBack() {
            @Override
            public void succ(String msg) {
                // Preferences are updated only after the server accepts, so a failed change leaves
                // the stored address as it was.
                SpUtil.put(ChangeEmailActivity.this, "user", "email", email);
                showToast(msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void fail(String msg) {
                showToast(msg);
            }
        });
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }
}
