/*
 * The two names are saved by two calls in a row, first name then last name, with one loading
 * dialog spanning both. The "user" preferences prefill the fields and are written only after both
 * calls succeed.
 */
package com.norteren.happyeasygo.changename;

import android.text.TextUtils;
import android.widget.EditText;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseContentActivity;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.heglibrary.common.SpUtil;

/** Changes the signed-in user's first and last name, then reports RESULT_OK. */
public class ChangeNameActivity extends BaseContentActivity {

    private UserDataSource userDataSource;
    private EditText firstNameEdit, lastNameEdit;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void init() {
        setTitle("Change Name");
        userDataSource = new UserRepository(this);
        firstNameEdit = findViewById(R.id.firstNameEdit);
        lastNameEdit = findViewById(R.id.lastNameEdit);
        firstNameEdit.setText(SpUtil.getAsString(this, "user", "firstName"));
        lastNameEdit.setText(SpUtil.getAsString(this, "user", "lastName"));
        findViewById(R.id.confirmBtn).setOnClickListener(v -> {
            String[] names = {firstNameEdit.getText().toString().trim(), lastNameEdit.getText().toString().trim()};
            // Only the first name is required; an empty last name is still sent in the second
            // call.
            if (TextUtils.isEmpty(names[0])) {
                showToast("Please enter your first name");
                return;
            }
            showLoadingDl();
            save(0, names);
        });
    }

    /** Saves names[type] (0 first, 1 last name), then the last name after the first. */
    private void save(int type, String[] names) {
        // Trace with names {"Ann","Lee"}: changeName(0,"Ann") succeeds, which calls save(1) for
        // "Lee"; that success dismisses the dialog, stores both names and finishes. A failure at
        // either step dismisses the dialog and stops, so the last name is never sent if the first
        // call fails.
        userDataSource.changeName(type, names[type], "", "", new UserDataSource.ChangeNameCallBack() {
            @Override
            public void succ(String msg) {
                if (type == 0) {
                    save(1, names);
                    return;
                }
                dismissLoadingDl();
                SpUtil.put(ChangeNameActivity.this, "user", "firstName", names[0]);
                SpUtil.put(ChangeNameActivity.this, "user", "lastName", names[1]);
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
    }
}
