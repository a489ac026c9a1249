/*
 * Pairs the sign-up screen's view and presenter: the view renders tips, loading, the countdown and
 * country-code choices, and the presenter receives user actions such as sign-up, verification-code
 * requests and country selection.
 */
package com.norteren.happyeasygo.signup;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.user.User;

import java.util.List;

public interface SignUpContract {
    interface View extends BaseView<Presenter>{
        void setUpTcText();

        void showToastTip(String noNetwork);

        @Override
        void setLoadingIndicator(boolean b);

        void showTc();

        boolean tcIsAgreed();

        void showHome(int userstate);

        void showInviteDialog();

        void toSignIn();

        void showSingInUI();

        void showCountdown();

        void showInitEditTextView();

        void showCountryCodes(List<Country> data);

        void showCountryCode(String countryCode);

        void addMobEditTextListener();
    }
    interface Presenter extends BasePresenter{
        /**
         * SignUpFragment compares this with TYPE_GUID_PAGE when creating its views to decide
         * whether the sign-in link is shown.
         */
        int getType();
        void readTc();

        void signUp(User user);

        void enterInviteCode();

        void signIn(User user);

        void loadSignIn();

        /**
         * SignUpFragment passes the country code with '+' removed and the phone text as typed,
         * untrimmed.
         */
        void getVerCode(String countryCode, String phone);

        void loadCountryCode();

        void setCountryCode(String country);

        void clearEditTextFocus();

        void setPhoneNumber(String countryCode, String phone);

        void initTcText();
    }
}
