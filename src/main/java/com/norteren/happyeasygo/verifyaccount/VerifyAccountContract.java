/*
 * Pairs the view and presenter interfaces of the verification screen, through which the presenter
 * switches the view between email and phone modes.
 */
package com.norteren.happyeasygo.verifyaccount;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;

public interface VerifyAccountContract {

    interface View extends BaseView<Presenter> {
        void showEmailUI();
        void showPhoneUI();
        void showEnterText(String string);
    }

    interface Presenter extends BasePresenter {
        void checkEmailBtn();
        void checkPhoneBtn();
    }
}
