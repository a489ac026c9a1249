/*
 * Pairs the phone-verification screen with its presenter. The presenter loads country codes for a
 * picker and pushes the chosen code and country back to the view. It also checks the code and
 * number before opening the reset screen.
 */
package com.norteren.happyeasygo.verifyaccount.phone;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.config.Country;

import java.util.List;

public interface PhoneContract {

    interface Presenter extends BasePresenter{
        void loadCountryCode();

        void setCountryCode(String countryCode);

        void setCountry(String country);

        void checkSubmit(String countryCode, String mobile);
    }

    interface View extends BaseView<Presenter>{

        void showCountryCodes(List<Country> countryCodes);

        void showCountryCode(String countryCode);

        void showCountry(String country);

        void showResetPwdUI(String cellphone);

        void showError(String msg);
    }

}
