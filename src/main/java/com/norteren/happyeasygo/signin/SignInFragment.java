/*
 * Runs phone sign-in in two steps on one screen. Continue first requests an OTP for the entered
 * number. Once that succeeds, mobile is set, the OTP box appears, and Continue becomes Sign In.
 * Fields without an access modifier are filled by ButterKnife.bind in onCreateView and released in
 * onDestroyView. The OTP box and the data source are looked up separately. A successful OTP
 * sign-in saves the user, posts a SignInEvent on the default EventBus and closes the screen.
 */
package com.norteren.happyeasygo.signin;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.login.widget.LoginButton;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.user.SendRegisterOTp;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.loginwithpwd.LoginWithPwdActivity;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.happyeasygo.util.LicenseText;
import com.norteren.happyeasygo.util.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sign in by phone: Continue sends an OTP to the number, then signs in with the OTP typed in.
 * Password sign-in opens LoginWithPwdActivity; Google and Facebook sign-in can't be had here.
 */
public class SignInFragment extends BaseFragment implements CountryAdapter.ItemListener {

    /**
     * These package-private fields are set by ButterKnife.bind and must not be used after
     * onDestroyView unbinds them.
     */
    ImageView mFinishImage;
    TextView countryCodeText;
    EditText phoneNumberEdit;
    TextView continueText;
    RelativeLayout passwordRelative;
    RelativeLayout googleSignInRelative;
    FrameLayout facebookSignInRelative;
    LoginButton faceBookLoginButton;
    CheckBox mUserStateCheckbox;
    TextView tcContentText;

    /**
     * Found with findViewById rather than bound, so unbinding does not clear it.
     */
    private EditText verCodeEdit;
    private Unbinder unbinder;
    private UserDataSource userDataSource;
    /**
     * Kept so a country pick can close the list that was opened for it.
     */
    private PopupWindow popupWindow;
    /**
     * Holds "code phone", for example "91 9876543210", once an OTP request succeeds. It is never
     * cleared in this class, so from then on Continue always signs in and never sends again.
     */
    private String mobile;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Binding must come first, because LicenseText.setTc below reads the bound tcContentText
        // and mUserStateCheckbox.
        unbinder = ButterKnife.bind(this, view);
        verCodeEdit = view.findViewById(R.id.verCodeEdit);
        userDataSource = new UserRepository(getContext());
        LicenseText.setTc(getActivity(), tcContentText, "By signing in, you agree to HappyEasyGo's ", mUserStateCheckbox);
        return view;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishImage:
                finish();
                break;
            case R.id.countryCodeText:
                loadCountryCode();
                break;
            case R.id.continueText:
                // A null mobile means no OTP has been sent yet.
                if (mobile == null) {
                    sendOtp();
                } else {
                    signInByOtp();
                }
                break;
            case R.id.passwordRelative:
                // Opens password sign-in and closes this screen, so going back does not return
                // here.
                mStartActivity(LoginWithPwdActivity.class);
                finish();
                break;
            case R.id.googleSignInRelative:
                // A non-null account does nothing further here; only a null result is reported.
                if (userDataSource.loadGoogleAccount() == null) {
                    showToast("No Google account is available");
                }
                break;
            case R.id.facebookSignInRelative:
                showToast("No Facebook account is available");
                break;
        }
    }

    private void sendOtp() {
        // Every "+" is removed, so "+91" becomes "91". OnItemSelect adds the "+" back when it
        // shows a code.
        String code = countryCodeText.getText().toString().replace("+", "");
        String phone = phoneNumberEdit.getText().toString().trim();
        // The checks run in order (empty number, bad format, T&C not ticked). Only the first
        // failure is toasted, and nothing is sent.
        if (TextUtils.isEmpty(phone)) {
            showToast("Please enter mobile number");
            return;
        }
        if (!Utils.isCorrectPhone(code, phone)) {
            showToast("Please enter the correct mobile phone number");
            return;
        }
        if (!mUserStateCheckbox.isChecked()) {
            showToast("Please agree to the T&C");
            return;
        }
        showLoadingDl();
        userDataSource.requestIsRegisterAndOtp(code + " " + phone, new UserDataSource.IsRegisteredUser() {
            @Override
            public void success(SendRegisterOTp sendRegisterOTp) {
                dismissLoadingDl();
                // mobile is set only in the success callback. A failed or unreachable request
                // leaves it null, so the next Continue tries sending again.
                mobile = code + " " + phone;
                showToast("OTP sent");
                // The toast is shown whether or not the fragment is attached, but the OTP box and
                // button text are only changed while it is.
                if (isAdded()) {
                    verCodeEdit.setVisibility(View.VISIBLE);
                    continueText.setText("Sign In");
                }
            }

            @Override
            public void fail(String msg) {
                dismissLoadingDl();
                showToast(msg);
            }

            @Override
            public void exception(Exception e) {
                dismissLoadingDl();
                showToast("Network not available.");
            }
        });
    }

    private void signInByOtp() {
        String otp = verCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(otp)) {
            showToast("Please enter the OTP");
            return;
        }
        showLoadingDl();
        // Uses the number stored when the OTP was sent rather than re-reading the field, so
        // editing the number afterwards has no effect on sign-in.
        userDataSource.oldUserOtpLogin(otp, mobile, 3, new UserDataSource.OldUserOtpLogin() {
            @Override
            public void success(User user) {
                dismissLoadingDl();
                // The user is saved before the SignInEvent is posted and before the screen closes.
                userDataSource.saveUser(user);
                EventBus.getDefault().post(new SignInEvent(user));
                finish();
            }

            @Override
            public void fail(String msg) {
                dismissLoadingDl();
                showToast(msg);
            }

            @Override
            public void exception(Exception e) {
                dismissLoadingDl();
                showToast("Network not available.");
            }
        });
    }

    private void loadCountryCode() {
        // A new ConfigRepository is built and the list is fetched again on every tap; nothing is
        // cached here.
        new ConfigRepository(getContext()).getCountryCode(new ConfigDataSource.CountryCallback() {
            @Override
            public void onSucc(List<Country> countries) {
                // The popup is only shown while the fragment is attached, because it needs a
                // context and the anchor view.
                if (isAdded()) {
                    popupWindow = ActivityUtils.showCountryCode(getContext(), countryCodeText, countries, SignInFragment.this);
                }
            }

            @Override
            public void onFail() {
                showToast("country code load error");
            }
        });
    }

    @Override
    public void OnItemSelect(Country country) {
        // The region code is shown with a leading "+", which sendOtp strips again before using it.
        countryCodeText.setText("+" + country.getRegionCode());
        Utils.editTextNumber(countryCodeText, phoneNumberEdit);
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields. Callbacks that arrive later only touch views while
        // isAdded() is true.
        unbinder.unbind();
    }
}
