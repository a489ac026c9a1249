/*
 * Drives the verification screen's mode. start selects email, and each check method first sets the
 * prompt text, then asks the view to show the matching child screen. The constructor hands itself
 * to the view, so constructing it is all the wiring needed.
 */
package com.norteren.happyeasygo.verifyaccount;

import android.content.Context;

import com.norteren.happyeasygo.data.user.UserDataSource;

public class VerifyAccountPresenter implements VerifyAccountContract.Presenter {

    /**
     * These must equal the fragment's TAG_EMAIL and TAG_PHONE, since showEnterText compares
     * against those constants.
     */
    private static final String EMAIL = "email";
    private static final String PHONE = "phone";

    private UserDataSource userDataSource;
    private VerifyAccountContract.View view;
    private Context context;

    public VerifyAccountPresenter(UserDataSource userDataSource, VerifyAccountContract.View view,Context context) {
        this.context = context;
        this.userDataSource = userDataSource;
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        checkEmailBtn();
    }

    @Override
    public void checkEmailBtn() {
        view.showEnterText(EMAIL);
        view.showEmailUI();
    }

    @Override
    public void checkPhoneBtn() {
        view.showEnterText(PHONE);
        view.showPhoneUI();
    }


}
