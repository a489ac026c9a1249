/*
 * Presents the sign-up form. start fills the T&C text, shows country code "91" and asks the view
 * to watch the mobile field. setPhoneNumber keeps the latest code and number for validation.
 * getVerCode requests an OTP for a number passed in directly. signUp validates the User built by
 * the view, creates the account and, on success, calls signIn with the same e-mail and password.
 * The loading indicator stays on from the sign-up request until that sign-in finishes.
 */
package com.norteren.happyeasygo.signup;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.user.SendRegisterOTp;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.RegularUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Checks the sign-up form, asks the server for the OTP and the new account, then signs the new
 * user in with the e-mail and password.
 */
public class SignUpPresenter implements SignUpContract.Presenter {

    private final Context context;
    private final UserDataSource userDataSource;
    private final ConfigDataSource configDataSource;
    private final SignUpContract.View view;
    /**
     * Only returned by getType and not otherwise used in this class.
     */
    private final int type;
    /**
     * Null until the first successful load. After that the list is reused without another request.
     */
    private List<Country> countries;
    /**
     * Both fields start empty and change only through setPhoneNumber. check validates these
     * fields, not anything on the User.
     */
    private String countryCode = "";
    private String phone = "";

    public SignUpPresenter(Context context, UserDataSource userDataSource, ConfigDataSource configDataSource,
                           SignUpContract.View view, int type) {
        this.context = context;
        this.userDataSource = userDataSource;
        this.configDataSource = configDataSource;
        this.view = view;
        this.type = type;
        view.setPresenter(this);
    }

    @Override
    public void start() {
        initTcText();
        // "91" is the code shown before the user picks one. It does not set the countryCode field.
        view.showCountryCode("91");
        view.addMobEditTextListener();
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public void readTc() {
        view.showTc();
    }

    @Override
    public void signUp(User user) {
        String error = check(user);
        if (error != null) {
            view.showToastTip(error);
            return;
        }
        view.setLoadingIndicator(true);
        // The account returned by the server is not used. The follow-up sign-in uses the form's
        // own e-mail and password.
        userDataSource.signUp(user, new UserDataSource.SignUpCallback() {
            @Override
            public void succ(User newUser) {
                signIn(user);
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showToastTip(msg);
            }
        });
    }

    /** The first problem of the form, or null. */
    private String check(User user) {
        // Each check returns the first problem found, checked in the order the form is filled. For
        // example, a five-character password gets the length message before the two passwords are
        // compared.
        if (!Utils.isNetworkAvailable(context)) {
            return "No network, please try again later";
        }
        if (TextUtils.isEmpty(user.getEmail())) {
            return "Please enter your email";
        }
        if (!RegularUtil.isMatch(user.getEmail())) {
            return "Please enter a valid email";
        }
        if (TextUtils.isEmpty(phone)) {
            return "Please enter your mobile number";
        }
        if (!Utils.isCorrectPhone(countryCode, phone)) {
            return "Please enter the correct mobile phone number";
        }
        if (TextUtils.isEmpty(user.getVerCode())) {
            return "Please enter the OTP";
        }
        // isEmpty is checked first, so length() is never called on a null password.
        if (TextUtils.isEmpty(user.getPassword()) || user.getPassword().length() < 6) {
            return "The password needs at least 6 characters";
        }
        // A null second password never equals the first, so it gets the mismatch message.
        if (!user.getPassword().equals(user.getRePassword())) {
            return "The two passwords are not the same";
        }
        if (!view.tcIsAgreed()) {
            return "Please agree to the T&C";
        }
        return null;
    }

    @Override
    public void enterInviteCode() {
        view.showInviteDialog();
    }

    /** Signs the new account in by e-mail (type 2), saves it and tells the app. */
    @Override
    public void signIn(User user) {
        userDataSource.signIn(user.getEmail(), user.getPassword(), 2, new UserDataSource.SignInCallback() {
            @Override
            public void succ(User signedIn) {
                view.setLoadingIndicator(false);
                // The password typed on the form is copied onto the returned user before it is
                // saved. showHome gets the literal 1.
                signedIn.setPassword(user.getPassword());
                userDataSource.saveUser(signedIn);
                EventBus.getDefault().post(new SignInEvent(signedIn));
                view.showHome(1);
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showToastTip(msg);
            }
        });
    }

    @Override
    public void loadSignIn() {
        view.showSingInUI();
    }

    @Override
    public void getVerCode(String countryCode, String phone) {
        // Only the format is checked here. The T&C and e-mail are not checked until signUp, and
        // the number is not stored; setPhoneNumber does that separately.
        if (!Utils.isCorrectPhone(countryCode, phone)) {
            view.showToastTip("Please enter the correct mobile phone number");
            return;
        }
        view.setLoadingIndicator(true);
        userDataSource.requestIsRegisterAndOtp(countryCode + " " + phone, new UserDataSource.IsRegisteredUser() {
            @Override
            public void success(SendRegisterOTp sendRegisterOTp) {
                view.setLoadingIndicator(false);
                view.showToastTip("OTP sent");
                // showCountdown is called only after a successful request. A failed or unreachable
                // one just shows a message.
                view.showCountdown();
            }

            @Override
            public void fail(String msg) {
                view.setLoadingIndicator(false);
                view.showToastTip(msg);
            }

            @Override
            public void exception(Exception e) {
                view.setLoadingIndicator(false);
                view.showToastTip("Network not available.");
            }
        });
    }

    @Override
    public void loadCountryCode() {
        // A cached list is shown without the loading indicator. A failed load leaves the cache
        // null, so the next call requests again.
        if (countries != null) {
            view.showCountryCodes(countries);
            return;
        }
        view.setLoadingIndicator(true);
        configDataSource.getCountryCode(new ConfigDataSource.CountryCallback() {
            @Override
            public void onSucc(List<Country> list) {
                view.setLoadingIndicator(false);
                countries = list;
                view.showCountryCodes(list);
            }

            @Override
            public void onFail() {
                view.setLoadingIndicator(false);
                view.showToastTip("country code load error");
            }
        });
    }

    @Override
    public void setCountryCode(String country) {
        // Only the shown code changes. The countryCode used by check comes from setPhoneNumber.
        view.showCountryCode(country);
    }

    @Override
    public void clearEditTextFocus() {
        view.showInitEditTextView();
    }

    @Override
    public void setPhoneNumber(String countryCode, String phone) {
        this.countryCode = countryCode;
        this.phone = phone;
    }

    @Override
    public void initTcText() {
        view.setUpTcText();
    }
}
