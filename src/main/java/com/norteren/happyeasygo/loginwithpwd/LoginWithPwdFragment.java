/*
 * Lets a user sign in with a mobile number or e-mail and a password. onViewClicked routes taps by
 * view id to close, the country code popup, password visibility, sign-in, forgot-password, OTP
 * sign-in and the social buttons. signIn validates the inputs, picks e-mail or phone type by the
 * presence of @, and calls UserDataSource.signIn. Success saves the user, posts SignInEvent and
 * closes the screen, and failure toasts the message. The country code popup from ConfigRepository
 * writes the chosen code into mCountryCodeText, which signIn reads.
 */
package com.norteren.happyeasygo.loginwithpwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.signin.SignInActivity;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.happyeasygo.verifyaccount.VerifyAccountActivity;
import com.norteren.heglibrary.common.RegularUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Sign in with a mobile number (after the country code) or an e-mail address, and the password.
 */
public class LoginWithPwdFragment extends BaseFragment implements CountryAdapter.ItemListener {

    /**
     * View fields used by onViewClicked, signIn and OnItemSelect; mCountryCodeText holds the
     * dialing code with a leading plus.
     */
    ImageView mFinishImage;
    TextView mCountryCodeText;
    EditText mMobileOrEmilEdit;
    EditText mPswEdit;
    ImageView queryPwdImg;
    TextView loginText;
    TextView mForgotPwdText;
    RelativeLayout getOtpRelative;
    RelativeLayout googleSignInRelative;
    FrameLayout facebookSignInRelative;

    private Unbinder unbinder;
    private UserDataSource userDataSource;
    /**
     * Null until the country list loads; OnItemSelect dismisses it only if present.
     */
    private PopupWindow popupWindow;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login_withpwd, container, false);
        // The Unbinder is kept so that onDestroyView can release the binding.
        unbinder = ButterKnife.bind(this, view);
        userDataSource = new UserRepository(getContext());
        return view;
    }

    /**
     * Dispatches taps by view id; any id not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finishImage:
                finish();
                break;
            case R.id.countryCodeText:
                loadCountryCode();
                break;
            case R.id.queryPwdImg:
                // A PasswordTransformationMethod means the text is masked, so this tap reveals it
                // and marks the icon selected; the next tap masks it again.
                boolean hidden = mPswEdit.getTransformationMethod() instanceof PasswordTransformationMethod;
                mPswEdit.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                queryPwdImg.setSelected(hidden);
                break;
            case R.id.loginText:
                signIn();
                break;
            case R.id.forgotPwdText:
                mStartActivity(VerifyAccountActivity.class);
                break;
            case R.id.getOtpRelative:
                // The OTP screen replaces this one instead of stacking on top of it.
                mStartActivity(SignInActivity.class);
                finish();
                break;
            case R.id.googleSignInRelative:
                // Only a missing Google account is reported; when one exists, nothing further
                // happens here.
                if (userDataSource.loadGoogleAccount() == null) {
                    showToast("No Google account is available");
                }
                break;
            case R.id.facebookSignInRelative:
                showToast("No Facebook account is available");
                break;
        }
    }

    /** type 2 for an e-mail address, 1 for a phone number sent as "91 9876543210". */
    private void signIn() {
        // Both inputs are trimmed, so surrounding spaces in the password are dropped before it is
        // sent and saved.
        String account = mMobileOrEmilEdit.getText().toString().trim();
        String password = mPswEdit.getText().toString().trim();
        // The country text is stored as a plus and the code, for example +91, so stripping the
        // plus gives 91.
        String code = mCountryCodeText.getText().toString().replace("+", "");
        int type = account.contains("@") ? 2 : 1;
        if (TextUtils.isEmpty(account)) {
            showToast("Please enter your mobile number or email");
            return;
        }
        // Checks run in order: empty account, then its format, then empty password. The first
        // failure toasts and returns before any request is made.
        if (type == 2 ? !RegularUtil.isMatch(account) : !Utils.isCorrectPhone(code, account)) {
            showToast(type == 2 ? "Please enter a valid email" : "Please enter the correct mobile phone number");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("Please enter your password");
            return;
        }
        showLoadingDl();
        userDataSource.signIn(type == 2 ? account : code + " " + account, password, type, new UserDataSource.SignInCallback() {
            @Override
            public void succ(User user) {
                dismissLoadingDl();
                // The typed password is put on the returned user before it is saved; then
                // SignInEvent is posted and the screen closes.
                user.setPassword(password);
                userDataSource.saveUser(user);
                EventBus.getDefault().post(new SignInEvent(user));
                finish();
            }

            @Override
            public void fail(String msg) {
                dismissLoadingDl();
                showToast(msg);
            }
        });
    }

    private void loadCountryCode() {
        new ConfigRepository(getContext()).getCountryCode(new ConfigDataSource.CountryCallback() {
            @Override
            public void onSucc(List<Country> countries) {
                // The response may arrive after the fragment is detached, when there is no context
                // for the popup.
                if (isAdded()) {
                    popupWindow = ActivityUtils.showCountryCode(getContext(), mCountryCodeText, countries, LoginWithPwdFragment.this);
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
        // Region code 91 becomes +91, which signIn turns back into 91.
        mCountryCodeText.setText("+" + country.getRegionCode());
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super releases the view references taken in onCreateView.
        unbinder.unbind();
    }
}
