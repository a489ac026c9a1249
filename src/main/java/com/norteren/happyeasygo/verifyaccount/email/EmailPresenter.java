/*
 * Checks the submitted email, then asks UserDataSource whether a password reset by that address is
 * allowed, with the view's loading indicator shown while the request runs. On success the view
 * opens the reset screen; on failure the view shows the returned code as an error.
 */
package com.norteren.happyeasygo.verifyaccount.email;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.data.user.UserDataSource;

public class EmailPresenter implements EmailContract.Presenter{

    private Context context;
    private EmailContract.View view;
    private UserDataSource userDataSource;

    public EmailPresenter(UserDataSource userDataSource, EmailContract.View view, Context context) {
        this.context = context;
        this.userDataSource = userDataSource;
        this.view = view;
        // Registers itself with the view, so constructing this presenter is what sets the
        // fragment's presenter field.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void checkSubmit(String email) {
        if(checkParams(email)){
            view.setLoadingIndicator(true);
            userDataSource.resetPwdByEmailIsValid(email, new UserDataSource.SureFindPwdModeCallBack() {
                @Override
                public void succ(String msg) {
                    view.setLoadingIndicator(false);
                    view.showResetPwdUI();
                }

                @Override
                public void fail(String code) {
                    view.setLoadingIndicator(false);
                    view.showError(code);
                }
            });
        }
    }

    private boolean checkParams(String email) {
        // Null or empty input stops here with a prompt, so no request starts and no loading
        // indicator appears.
        if(TextUtils.isEmpty(email)){
            view.showError("Please enter your email");
            return false;
        }
        return true;
    }
}
