/*
 * Pairs the email-verification screen with its presenter. The presenter checks the entered address
 * and drives the view's error, toast and reset-password calls.
 */
package com.norteren.happyeasygo.verifyaccount.email;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;

public interface EmailContract {

    interface Presenter extends BasePresenter{
        void checkSubmit(String email);
    }

    interface View extends BaseView<Presenter>{
        void showError(String content);

        void showErrorToastView(boolean boo);

        void showResetPwdUI();
    }
}
