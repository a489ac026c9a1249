/*
 * Shows a bottom sheet where a user signs in with a phone number or email and a password before
 * booking a flight fare. The heading shows either a cashback amount or a savings amount from the
 * given FlightPrice. onCreate finds the views, builds the country-code popup, wires the click
 * listener and then loads country codes asynchronously into the popup's adapter. A successful
 * sign-in stores the user, posts a SignInEvent, records tracking events and then calls back
 * through PwdBtnClick. A loading dialog covers both network calls, the country-code load and the
 * sign-in.
 */
package com.norteren.happyeasygo.ui.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.india.happyeasygo.R;
import com.norteren.heglibrary.common.RegularUtil;
import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as the country list's item listener, so a picked row comes back through OnItemSelect.
 */
public class BookPwdDialog extends Dialog implements CountryAdapter.ItemListener {
    /**
     * Keys for trackEvent, which turns each one into a single tracking call.
     */
    private static final int SIGNIN_SUCCESS = 1;
    private static final int FLIGHT_CONFIRM_SIGN_IN = 2;
    private static final int PREMIUM_CASHBACK_SIGN_IN = 3;
    private static final int MEMBER_BOOK_SIGN_IN = 4;
    private static final int CASHBACK_BOOK_SIGN_IN = 5;
    private PwdBtnClick pwdBtnClick;
    private Button signInBtn;
    private TextView signUpToastText, mobileNumberText;
    private EditText mobileOrEmailEdit;
    private TextInputEditText pswEdit;
    /**
     * Set once the phone/email watcher is attached, so a repeated addTextChangedListener call does
     * not attach it a second time.
     */
    private boolean isAddTextWatcher;
    private ImageView queryPwdImg;
    /**
     * Whether the password is currently shown as plain text; checkPswShowStatus flips it.
     */
    private boolean isShowPwd;
    private Context mContext;
    private TextView saveAmountText;
    private FlightPrice flightPrice;
    private CountryAdapter countryAdapter;
    private PopupWindow countryPopupWindow;
    private TextView countryCodeText;
    private ConfigDataSource configDataSource;
    private UserDataSource userDataSource;
    private List<Country> countries;
    private LoadingDialog loadingDialog;

    /**
     * The order matters: views must exist before listeners are set, and countryAdapter must exist
     * before loadDefaultCountryCode's callback calls refreshData on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norteren.happyeasygo.R.layout.book_pwd_pop_view);
        initView();
        initCountryPopWindow();
        setListener();
        initData();
        loadDefaultCountryCode();
    }

    private void initView() {
        saveAmountText = (TextView) findViewById(com.norteren.happyeasygo.R.id.saveAmountText);
        mobileNumberText = (TextView) findViewById(com.norteren.happyeasygo.R.id.mobileNumberText);
        mobileOrEmailEdit = (EditText) findViewById(com.norteren.happyeasygo.R.id.mobileOrEmailEdit);
        pswEdit = (TextInputEditText) findViewById(com.norteren.happyeasygo.R.id.pswEdit);
        signInBtn = (Button) findViewById(com.norteren.happyeasygo.R.id.signInBtn);
        signUpToastText = (TextView) findViewById(com.norteren.happyeasygo.R.id.signUpToastText);
        countryCodeText = findViewById(R.id.countryCodeText);
        queryPwdImg = (ImageView) findViewById(com.norteren.happyeasygo.R.id.queryPwdImg);
        addTextChangedListener();
        setEditChangeListener();
        UiUtil.addUnderlineTextLine(signUpToastText);
    }

    /**
     * The adapter is built from whatever countries holds at this point, which is null on first
     * creation. The list is filled later when loadDefaultCountryCode succeeds.
     */
    private void initCountryPopWindow() {
        final View view = LayoutInflater.from(mContext).inflate(com.norteren.happyeasygo.R.layout.layout_select_traveller, null);
        countryPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup does not take focus, so the input field keeps it. A transparent background is
        // set along with outside touch so that taps outside can close the list.
        countryPopupWindow.setFocusable(false);
        countryPopupWindow.setOutsideTouchable(true);
        countryPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Fixes the list at 150dp high, so a long country list scrolls inside the popup.
        int height = UiUtil.dp2px(mContext, 150);
        params.height = height;
        recyclerView.setLayoutParams(params);
        UiUtil.initListViewWithoutDivider(mContext, recyclerView);
        countryAdapter = new CountryAdapter(countries, this);
        recyclerView.setAdapter(countryAdapter);
    }

    private void setListener() {
        signInBtn.setOnClickListener(itemClick);
        countryCodeText.setOnClickListener(itemClick);
        signUpToastText.setOnClickListener(itemClick);
        queryPwdImg.setOnClickListener(itemClick);
    }

    /**
     * Needs a non-null flightPrice. Type 3 picks the cashback wording, and every other type shows
     * the saving. The amount is wrapped in an HTML font tag, which Utils.fromHtml turns into
     * colored text.
     */
    private void initData() {
        String msg = "";
        if (3 == flightPrice.getType())
            msg = "To Book CashBack Price, Earn up to <font color='#ED8649'>₹" + flightPrice.getCashBackAmount() + "</font>";
        else
            msg = "To Book Member Price, Save up to <font color='#ED8649'>₹" + flightPrice.getSaveAmount() + "</font>";
        saveAmountText.setText(Utils.fromHtml(msg));
    }

    /**
     * Only stores its arguments; the views are created later in onCreate. mContext must be set
     * here because onCreate uses it for inflating and for colors.
     */
    public BookPwdDialog(Context mContext,
                         FlightPrice flightPrice,
                         PwdBtnClick pwdBtnClick,
                         ConfigDataSource configDataSource,
                         UserDataSource userDataSource) {
        super(mContext, com.norteren.happyeasygo.R.style.DefaultDialog);
        this.pwdBtnClick = pwdBtnClick;
        this.configDataSource = configDataSource;
        this.userDataSource = userDataSource;
        this.mContext = mContext;
        this.flightPrice = flightPrice;
    }

    /**
     * On focus the hint is cleared and the floating label is shown in the accent color. On focus
     * loss with empty text the label goes INVISIBLE, which keeps its space, and the hint comes
     * back. The label always turns grey when focus is lost.
     */
    private void setEditChangeListener() {
        mobileOrEmailEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mobileOrEmailEdit.setHint("");
                mobileNumberText.setTextColor(ContextCompat.getColor(mContext, com.norteren.happyeasygo.R.color.colorAccent));
                mobileNumberText.setVisibility(View.VISIBLE);
            } else if (mobileOrEmailEdit != null) {
                if (TextUtils.isEmpty(mobileOrEmailEdit.getText().toString())) {
                    mobileNumberText.setVisibility(View.INVISIBLE);
                    mobileOrEmailEdit.setHint("Enter Phone Number/Email Address");
                }
                mobileNumberText.setTextColor(ContextCompat.getColor(mContext, com.norteren.happyeasygo.R.color.colorGrey));
            }
        });
    }

    private void addTextChangedListener() {
        if (!isAddTextWatcher) {
            mobileOrEmailEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // show the country code picker once the input looks like a phone number
                    if (s.length() >= 4 && RegularUtil.isNumeric(s.toString())) {
                        countryCodeText.setVisibility(View.VISIBLE);
                    } else {
                        countryCodeText.setVisibility(View.GONE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Both watchers pass the current text of both fields, so the button reflects
                    // the latest state whichever field changed.
                    setSignInBtnStatus(s, pswEdit.getText());
                }
            });
            isAddTextWatcher = true;
        }

        pswEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSignInBtnStatus(mobileOrEmailEdit.getText(), s);
            }
        });
    }

    /**
     * The button is enabled only when both fields are non-empty. When it is disabled it stops
     * taking clicks and gets grey text and a grey background.
     */
    private void setSignInBtnStatus(Editable mobileEditText, Editable pswEditText) {
        boolean mobileNumIsEmpty = TextUtils.isEmpty(mobileEditText);
        boolean pswIsEmpty = TextUtils.isEmpty(pswEditText);
        boolean isEnable = !mobileNumIsEmpty && !pswIsEmpty;
        signInBtn.setTextColor(ContextCompat.getColor(mContext, isEnable ? com.norteren.happyeasygo.R.color.colorWhite : com.norteren.happyeasygo.R.color.colorGrey));
        signInBtn.setClickable(isEnable);
        signInBtn.setBackground(ContextCompat.getDrawable(mContext, isEnable ? com.norteren.happyeasygo.R.drawable.bg_yell_btn : com.norteren.happyeasygo.R.drawable.bg_btn_gray));
    }

    /**
     * Does nothing while the password is empty. Otherwise it switches between the visible-password
     * and the masked input types and swaps the eye icon to match.
     */
    private void checkPswShowStatus() {
        if (TextUtils.isEmpty(pswEdit.getText().toString())) return;
        if (!isShowPwd) {
            queryPwdImg.setImageResource(com.norteren.happyeasygo.R.drawable.logo_eye_open);
            pswEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            queryPwdImg.setImageResource(com.norteren.happyeasygo.R.drawable.logo_eye_close);
            pswEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        pswEdit.setSelection(pswEdit.getText().toString().length());
        isShowPwd = !isShowPwd;
    }


    /**
     * Each call creates a new LoadingDialog and stores it in the field, so dismissLoadingDl acts
     * on the one created last. Failures while showing are only printed.
     */
    public synchronized void showLoadingDl() {
        try {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(false);
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void dismissLoadingDl() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // The window attributes are changed after super.show(). They pin the dialog to the bottom
        // at full screen width with the RightFade animation.
        super.show();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(com.norteren.happyeasygo.R.style.RightFade);
            window.setAttributes(params);
        }
    }


    /**
     * Implemented by the host. showPwdSignUpView gets the same FlightPrice this dialog was built
     * with, and showPwdSignInSuccView runs only after a sign-in has succeeded and been saved.
     */
    public interface PwdBtnClick {
        void showPwdSignUpView(FlightPrice flightPrice);

        void showPwdSignInSuccView();
    }

    public View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // When no PwdBtnClick was given, every click is ignored, including the password toggle
            // and the country picker.
            if (pwdBtnClick != null) {
                switch (view.getId()) {
                    case com.norteren.happyeasygo.R.id.signInBtn:
                        // The "+" is stripped from the shown country code, so "+44" is passed to
                        // signIn as "44".
                        signIn(countryCodeText.getText().toString().replace("+", ""), mobileOrEmailEdit.getText().toString(), pswEdit.getText().toString());
                        break;
                    case com.norteren.happyeasygo.R.id.signUpToastText:
                        pwdBtnClick.showPwdSignUpView(flightPrice);
                        break;
                    case R.id.countryCodeText:
                        countryPopupWindow.showAsDropDown(countryCodeText);
                        break;
                    case com.norteren.happyeasygo.R.id.queryPwdImg:
                        checkPswShowStatus();
                        break;
                }

            }
        }
    };

    @SuppressLint("SetTextI18n")
    @Override
    public void OnItemSelect(Country country) {
        countryCodeText.setText("+" + country.getRegionCode());
        if (countryPopupWindow != null) {
            countryPopupWindow.dismiss();
        }
    }

    /**
     * Shows the loading dialog and asks ConfigDataSource for the country list. On success the list
     * replaces countries and is pushed into the popup adapter. On failure the popup keeps its
     * earlier contents.
     */
    public void loadDefaultCountryCode() {
        showLoadingDl();
        configDataSource.getCountryCode(new ConfigDataSource.CountryCallback() {
            @Override
            public void onSucc(List<Country> newCountries) {
                dismissLoadingDl();
                countries = newCountries;
                countryAdapter.refreshData(countries);
            }

            @Override
            public void onFail() {
                dismissLoadingDl();
            }
        });
    }

    /**
     * Nothing is sent unless checkInfo passes. A phone account is sent as the country code, a
     * space and the number, for example "44" and "7700900123" become "44 7700900123" with type 1.
     * An email account is sent unchanged with type 2.
     */
    private void signIn(String code, String mobileOrEmail, String psw) {
        if (checkInfo(code, mobileOrEmail, psw)) {
            showLoadingDl();
            boolean isEmail = isEmail(mobileOrEmail);
            String account = !isEmail ? code + " " + mobileOrEmail : mobileOrEmail;
            int type = isEmail ? 2 : 1;
            userDataSource.signIn(account, psw, type, new UserDataSource.SignInCallback() {
                @Override
                public void succ(User user) {
                    dismissLoadingDl();
                    trackEvent(SIGNIN_SUCCESS);
                    trackFBEvent();
                    saveValueAndTrackEvent();
                    // The password typed here is put on the returned user before it is saved.
                    user.setPassword(psw);

                    userDataSource.saveUser(user);
                    EventBus.getDefault().post(new SignInEvent(user));
                    setFireBaseData();
                    // pwdBtnClick is non-null here, because signIn is only reached from itemClick
                    // after its null check.
                    pwdBtnClick.showPwdSignInSuccView();
                }

                @Override
                public void fail(String msg) {
                    dismissLoadingDl();
                    showMsg(msg);
                }
            });
        }
    }

    /**
     * Checks run in this order and stop at the first failure with a toast: an empty account, then
     * the email format or the phone format for the given code, then an empty password, then the
     * password length. The length bounds are inclusive, so 6 and 32 characters pass while 5 or 33
     * fail.
     */
    private boolean checkInfo(String code, String mobileOrEmail, String psw) {
        if (TextUtils.isEmpty(mobileOrEmail)) {
            showMsg("Please enter mobile number/email");
            return false;
        }
        if (isEmail(mobileOrEmail)) {
            if (!RegularUtil.isMatch(mobileOrEmail)) {
                showMsg("Oops! This is an invalid Email");
                return false;
            }
        } else {
            if (!Utils.isCorrectPhone(code, mobileOrEmail)) {
                showMsg(mContext.getString(com.norteren.happyeasygo.R.string.error_phone_number_tips));
                return false;
            }
        }
        if (TextUtils.isEmpty(psw)) {
            showMsg("Please enter password");
            return false;
        }
        if (psw.length() < 6 || psw.length() > 32) {
            showMsg(mContext.getResources().getString(com.norteren.happyeasygo.R.string.pwd_limit));
            return false;
        }
        return true;
    }

    private boolean isEmail(String mobileOrEmail) {
        // Any "@" makes the input count as an email, so "a@" goes through email validation rather
        // than phone validation.
        return mobileOrEmail.contains("@");
    }

    /**
     * Reads four boolean flags from the "config" preferences and records one tracking event for
     * each flag that is set. Only isConfirmPage is reset to false afterwards; the other flags stay
     * as they were. It also stores the current time in milliseconds as login_valid_date. Any
     * exception is printed and not rethrown.
     */
    private void saveValueAndTrackEvent() {
        try {
            if (SpUtil.getAsBool(mContext, "config", "isConfirmPage")) {
                trackEvent(FLIGHT_CONFIRM_SIGN_IN);
                SpUtil.put(mContext, "config", "isConfirmPage", false);
            }
            if (SpUtil.getAsBool(mContext, "config", "premiumCashBack")) {
                trackEvent(PREMIUM_CASHBACK_SIGN_IN);
            }

            if (SpUtil.getAsBool(mContext, "config", "isMemberBookSign")) {
                trackEvent(MEMBER_BOOK_SIGN_IN);
            }
            if (SpUtil.getAsBool(mContext, "config", "cashBack")) {
                trackEvent(CASHBACK_BOOK_SIGN_IN);
            }
            SpUtil.put(mContext, "config", "login_valid_date", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFireBaseData() {
        // Both callbacks are empty, so the result of this call has no effect on the dialog.
        userDataSource.setFireBaseData(new UserDataSource.SetFireBaseData() {
            @Override
            public void fail() {

            }

            @Override
            public void succ() {

            }
        });
    }

    /**
     * Maps each key to one Adjust event getter. Any other value tracks nothing.
     */
    private void trackEvent(int type) {
        switch (type) {
            case PREMIUM_CASHBACK_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_precbbooksign());
                break;
            case FLIGHT_CONFIRM_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_signin());
                break;
            case SIGNIN_SUCCESS:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignin_signinsuccess());
                break;
            case MEMBER_BOOK_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_memberbooksign());
                break;
            case CASHBACK_BOOK_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_cbbooksign());
                break;
        }
    }

    private void trackFBEvent() {
        TrackUtil.FB.trackEvent(mContext, "Login", null);
    }

    /**
     * A failure while showing the toast is printed and then swallowed.
     */
    private void showMsg(String msg) {
        try {
            Utils.showToast(mContext, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
