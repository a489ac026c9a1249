/*
 * Loads the country-code list from ConfigDataSource, caches it, and opens the picker from the
 * cache on later requests. It also checks a submitted code and number before asking UserDataSource
 * whether a reset by phone is allowed. The view's loading indicator is shown for each network call
 * and hidden in both callbacks. On success the view opens the reset screen with the number in the
 * same form that was sent to the data source.
 */
package com.norteren.happyeasygo.verifyaccount.phone;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.user.UserDataSource;

import java.util.List;

public class PhonePresenter implements PhoneContract.Presenter{

    private ConfigDataSource configDataSource;
    private UserDataSource userDataSource;
    private Context context;
    private PhoneContract.View view;
    /**
     * Null until the first successful load. A failed load leaves it null, so the next request
     * tries again.
     */
    private List<Country> countries;
    /**
     * The load triggered by start() only caches the list. Later loads open the
     * picker.
     */
    private boolean mFirstLoad = true;

    public PhonePresenter(UserDataSource userDataSource, ConfigDataSource configDataSource, PhoneContract.View view, Context context) {
        this.context = context;
        this.configDataSource = configDataSource;
        this.view = view;
        this.userDataSource = userDataSource;
        // Registers itself with the view, so the fragment's presenter field is set once this
        // constructor runs.
        view.setPresenter(this);
    }

    @Override
    public void start() {
        loadCountryCode();
    }

    @Override
    public void setCountryCode(String countryCode) {
        view.showCountryCode(countryCode);
    }

    @Override
    public void setCountry(String country) {
        view.showCountry(country);
    }

    @Override
    public void checkSubmit(String countryCode, String mobile) {
        if(checkParamas(countryCode, mobile)){
            try {
                view.setLoadingIndicator(true);
                // Drops the leading "+" that the view displays: "+91" and "9876543210" become "91
                // 9876543210". checkParamas has already ruled out an empty code.
                String cellphone = countryCode.substring(1,countryCode.length())+" "+mobile;
                userDataSource.resetPwdByPhoneIsValid(cellphone, new UserDataSource.SureFindPwdModeCallBack() {
                    @Override
                    public void succ(String msg) {
                        view.setLoadingIndicator(false);
                        view.showResetPwdUI(cellphone);
                    }

                    @Override
                    public void fail(String code) {
                        view.setLoadingIndicator(false);
                        view.showError(code);
                    }
                });
            }catch (Exception e){
                view.showError("error");
            }

        }
    }

    @Override
    public void loadCountryCode() {
        if(countries == null){
            view.setLoadingIndicator(true);
            configDataSource.getCountryCode(new ConfigDataSource.CountryCallback() {
                @Override
                public void onSucc(List<Country> lists) {
                    view.setLoadingIndicator(false);
                    PhonePresenter.this.countries = lists;
                    if(!mFirstLoad){
                        view.showCountryCodes(lists);
                    }else {
                        mFirstLoad = false;
                    }
                }

                @Override
                public void onFail() {
                    view.setLoadingIndicator(false);
                    // A failed first load also clears the flag, so the retry that a tap triggers
                    // opens the picker when it succeeds.
                    mFirstLoad = false;
                }
            });
        }else {
            // A cached list opens the picker at once, with no request and no loading indicator.
            view.showCountryCodes(countries);
        }
    }

    private boolean checkParamas(String countryCode, String mobile) {
        // The code is checked first, so an empty code is the error reported even when the number
        // is also empty.
        if(TextUtils.isEmpty(countryCode)){
            view.showError("country code load error");
            return false;
        }
        if(TextUtils.isEmpty(mobile)){
            view.showError("Please enter your phone number");
            return false;
        }
        return true;
    }
}
