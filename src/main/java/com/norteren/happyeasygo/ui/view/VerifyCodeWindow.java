/*
 * A full-width popup collects an SMS verification code, then signs the user in or registers them
 * to book a member or cashback fare. The constructor fills in the texts, starts a 60-second resend
 * countdown and listens to SmsCodeInputView; onChangeListener stores the code and enables the
 * button. A click runs the new-user path (requestOtpLogin, then autoSignIn with a generated
 * password) or the existing-user path (oldUserOtpLogin). Both paths save the user, post a
 * SignInEvent over EventBus, send analytics events driven by SpUtil flags, and call the host's
 * showSignInSuccView.
 */
package com.norteren.happyeasygo.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.event.NewUserRegisterEvent;
import com.norteren.happyeasygo.event.SignInEvent;
import com.norteren.happyeasygo.newuserregister.NewUserRegister;
import com.norteren.happyeasygo.smscodeinput.OnOtpCompletionListener;
import com.norteren.happyeasygo.ui.view.dialog.LoadingDialog;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;

public class VerifyCodeWindow extends PopupWindow implements OnOtpCompletionListener {
    private View mView;
    private TextView saveAmountText;
    private TextView phoneToastText;
    private TextView resendText;
    private Button signInOrSignUpBtn;
    private TextView signInOrSignUpText;
    private SmsCodeInputView verifyCodeInputView;
    /**
     * Chooses which savings line is shown, and is handed back to the host when the user asks for a
     * new code.
     */
    private FlightPrice flightPrice;

    private CountDownTimer countDownTimer;
    /**
     * Country code and number joined by one space; for example "91" and "12345" give "91 12345".
     */
    private String mobilePhone;
    private Context mContext;

    /**
     * Host callbacks. showBookOtpDl is called after the window closes on resend, and
     * showSignInSuccView runs after either sign-in path succeeds.
     */
    public interface SignInBtnClick {
        void showBookOtpDl(FlightPrice flightPrice);

        void showSignInSuccView();
    }

    private SignInBtnClick signInBtnClick;
    /**
     * The latest value reported by onChangeListener; this is what a button click sends.
     */
    private String otp;
    /**
     * Selects the button labels and which of the two server flows the button runs.
     */
    private boolean isNewUser;
    private UserDataSource userDataSource;
    private LoadingDialog loadingDialog;

    public VerifyCodeWindow(Context context, boolean isNewUser, FlightPrice flightPrice, String countryCode,
                            String phone, SignInBtnClick signInBtnClick, UserDataSource userDataSource) {
        this.signInBtnClick = signInBtnClick;
        this.userDataSource = userDataSource;
        this.mContext = context;
        this.isNewUser = isNewUser;
        this.flightPrice = flightPrice;
        this.mobilePhone = countryCode + " " + phone;
        mView = LayoutInflater.from(context).inflate(R.layout.book_sign_in_or_sign_up_view, null);
        saveAmountText = mView.findViewById(R.id.saveAmountText);
        phoneToastText = mView.findViewById(R.id.phoneToastText);
        resendText = mView.findViewById(R.id.resendText);
        signInOrSignUpBtn = mView.findViewById(R.id.signInOrSignUpBtn);
        signInOrSignUpText = mView.findViewById(R.id.signInOrSignUpText);
        verifyCodeInputView = mView.findViewById(R.id.verifyCodeInputView);

        signInOrSignUpText.setText(isNewUser ? "Sign up" : "Sign in");
        signInOrSignUpBtn.setText(isNewUser ? "SIGN UP" : "SIGN IN");

        phoneToastText.setText(Utils.fromHtml("Verify Code has been sent to <font color='#666666'><b>" + phone + "</b></font>"));
        // Type 3 shows the cashback amount; every other type shows the member saving amount.
        saveAmountText.setText(Utils.fromHtml((3 == flightPrice.getType()) ? "To Book CashBack Price, Earn up to <font color = '#ED8649'>\u20B9" + flightPrice.getCashBackAmount() + "</font>" :
                "To Book Member Price, Save up to <font color = '#ED8649'>\u20B9" + flightPrice.getSaveAmount() + "</font>"));

        signInOrSignUpBtn.setOnClickListener(itemClick);
        resendText.setOnClickListener(itemClick);

        setContentView(mView);
        // The countdown starts as soon as the window is built, not when it is shown.
        initCountDownTimer();
        verifyCodeInputView.setOtpCompletionListener(this);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.RightFade);

        // 设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(0x0B000000);
        setBackgroundDrawable(dw);
    }

    private void initCountDownTimer() {
        // 60 seconds in 1-second ticks. onTick shows whole seconds by integer division, so 59,980
        // ms left displays 59s. The finished text is only a label change; the resend listener was
        // attached in the constructor and already responds during the countdown.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String resendInfo = "Resend in <font color='#666666'><b>" + millisUntilFinished / 1000 + "s" + "</b></font>";
                resendText.setText(Utils.fromHtml(resendInfo));
            }

            @Override
            public void onFinish() {
                resendText.setText(Utils.fromHtml("<font color = '#017959'><u>Resend</u></font>"));
            }
        }.start();
    }

    /**
     * Every call creates a new LoadingDialog and replaces the field, so only the latest dialog can
     * be closed by dismissLoadingDl. Exceptions while showing are printed and swallowed.
     */
    public synchronized void showLoadingDl() {
        try {
            loadingDialog = new LoadingDialog(mContext);
            loadingDialog.setCanceledOnTouchOutside(false);
            if (!loadingDialog.isShowing()) loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void dismissLoadingDl() {
        try {
            if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Codes passed to trackEvent to pick an analytics event.
     */
    private static final int SIGNUP_OTP = 1;
    private static final int SIGNUP_OTPSUCCESS = 2;
    private static final int SIGNUP_INVITECODE = 3;
    private static final int SIGNUP_SIGNUP = 4;
    private static final int SIGNUP_SIGNUPSUCCESS = 5;
    private static final int SIGNUP_SIGNUPREFERRAL = 6;
    private static final int FLIGHT_CONFIRM_SIGNIN = 7;
    private static final int FLIGHT_CONFIRM_REGISTER = 8;
    private static final int SIGNUP_OLD_LOGIN = 9;
    private static final int FLIGHT_CONFIRM_SIGN_IN = 10;
    private static final int PREMIUM_CASHBACK_SIGN_IN = 11;
    private static final int MEMBER_BOOK_SIGN_IN = 12;
    private static final int CASHBACK_BOOK_SIGN_IN = 13;


    /**
     * The loading dialog shown here stays up on success and is closed by autoSignIn's callbacks.
     * On fail or exception it is closed here, and only fail shows a message. The third argument
     * drops the space from the phone, so "91 12345" becomes "9112345".
     */
    private void newUserRegistered(String mobilPhone, String otpCode, String psw) {
        showLoadingDl();
        userDataSource.requestOtpLogin(mobilPhone, otpCode, mobilPhone.replace(" ", ""),
                psw, "", true, new UserDataSource.OtpLogin() {
                    @Override
                    public void success(NewUserRegister newUserRegister) {
                        TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_signup());
                        trackFBRegisterEvent();
                        try {
                            // This clears the isConfirmPage flag after sending the register event.
                            // If SpUtil reads back what was put, the same check in autoSignIn then
                            // reads false and does not send the sign-in event.
                            if (SpUtil.getAsBool(mContext, "config", "isConfirmPage")) {
                                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_register());
                                SpUtil.put(mContext, "config", "isConfirmPage", false);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        autoSignIn(mobilPhone, psw, newUserRegister);
                    }

                    @Override
                    public void fail(String error) {
                        dismissLoadingDl();
                        showMsg(error);
                    }

                    @Override
                    public void exception(Exception e) {
                        dismissLoadingDl();
                    }
                });
    }


    /**
     * Signs in with the phone and the password just used to register. Unlike OtpLogin, this path
     * does not dismiss the popup itself.
     */
    public void autoSignIn(String phone, String psw, NewUserRegister newUserRegister) {
        userDataSource.signIn(phone, psw, 1, new UserDataSource.SignInCallback() {
            @Override
            public void succ(User user) {
                //关闭验证码和保存到数据库
                dismissLoadingDl();
                try {
                    if (SpUtil.getAsBool(mContext, "config", "isConfirmPage")) {
                        trackEvent(FLIGHT_CONFIRM_SIGNIN);
                        SpUtil.put(mContext, "config", "isConfirmPage", false);
                    }
                    SpUtil.put(mContext, "config", "login_valid_date", System.currentTimeMillis());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                trackEvent(SIGNUP_OTPSUCCESS);
                trackFBEvent();

                // The password is set on the user before saving, so the stored record carries it.
                user.setPassword(psw);
                userDataSource.saveUser(user);
                EventBus.getDefault().post(new SignInEvent(user));
                // The registration result is posted as a second event only when one was passed,
                // after the SignInEvent.
                if (newUserRegister != null) {
                    NewUserRegisterEvent newUserRegisterEvent = new NewUserRegisterEvent();
                    newUserRegisterEvent.setNewUserRegister(newUserRegister);
                    EventBus.getDefault().post(newUserRegisterEvent);
                }

                setFireBaseData();
                signInBtnClick.showSignInSuccView();
            }

            @Override
            public void fail(String error) {
                dismissLoadingDl();
                showMsg(error);
            }
        });
    }

    /**
     * Existing-user path: the server checks the code directly and no password is involved. On
     * success the popup closes first; then the flags are tracked and the user is saved and
     * announced.
     */
    private void OtpLogin(String mobilePhone, String otp) {
        showLoadingDl();
        userDataSource.oldUserOtpLogin(otp, mobilePhone, 3, new UserDataSource.OldUserOtpLogin() {
            @Override
            public void success(User user) {
                dismissLoadingDl();
                dismiss();
                saveValueAndTrackEvent();
                trackEvent(SIGNUP_OLD_LOGIN);
                trackFBEvent();
                userDataSource.saveUser(user);
                EventBus.getDefault().post(new SignInEvent(user));
                setFireBaseData();
                signInBtnClick.showSignInSuccView();
            }

            @Override
            public void fail(String error) {
                dismissLoadingDl();
                showMsg(error);
            }

            @Override
            public void exception(Exception e) {
                dismissLoadingDl();
            }
        });
    }

    private void setFireBaseData() {
        // Both callbacks are empty, so the result of this call does not change the flow.
        userDataSource.setFireBaseData(new UserDataSource.SetFireBaseData() {
            @Override
            public void succ() {

            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Maps a code to its analytics event. FLIGHT_CONFIRM_SIGNIN and FLIGHT_CONFIRM_SIGN_IN send
     * the same event, FLIGHT_CONFIRM_REGISTER sends nothing, and any other value matches no case.
     */
    private void trackEvent(int type) {
        switch (type) {
            case SIGNUP_OTP:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_otp());
                break;
            case SIGNUP_OTPSUCCESS:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_otpsuccess());
                break;
            case SIGNUP_INVITECODE:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_invitecode());
                break;
            case SIGNUP_SIGNUP:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_signup());
                break;
            case SIGNUP_SIGNUPSUCCESS:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_signupsuccess());
                break;
            case SIGNUP_SIGNUPREFERRAL:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_signupreferral());
                break;
            case FLIGHT_CONFIRM_SIGNIN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_signin());
                break;
            case FLIGHT_CONFIRM_REGISTER:
                break;
            case SIGNUP_OLD_LOGIN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getSignup_old_login());
                break;
            case FLIGHT_CONFIRM_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_signin());
                break;
            case PREMIUM_CASHBACK_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_precbbooksign());
                break;
            case MEMBER_BOOK_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_memberbooksign());
                break;
            case CASHBACK_BOOK_SIGN_IN:
                TrackUtil.trackNorEvent(mContext, Adjust.getInstance().getFlight_confirm_cbbooksign());
                break;
        }
    }

    private void saveValueAndTrackEvent() {
        try {
            // isConfirmPage is cleared after use, but the three booking-type flags are only read.
            // Their events therefore fire on every sign-in for as long as those flags stay set.
            if (SpUtil.getAsBool(mContext, "config", "isConfirmPage")) {
                trackEvent(FLIGHT_CONFIRM_SIGN_IN);
                SpUtil.put(mContext, "config", "isConfirmPage", false);
            }

            if (SpUtil.getAsBool(mContext, "config", "premiumCashBack"))
                trackEvent(PREMIUM_CASHBACK_SIGN_IN);

            if (SpUtil.getAsBool(mContext, "config", "isMemberBookSign"))
                trackEvent(MEMBER_BOOK_SIGN_IN);

            if (SpUtil.getAsBool(mContext, "config", "cashBack"))
                trackEvent(CASHBACK_BOOK_SIGN_IN);

            // Stores the sign-in time in milliseconds. An exception anywhere in this block skips
            // the remaining steps in it, but the caller carries on.
            SpUtil.put(mContext, "config", "login_valid_date", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View.OnClickListener itemClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a host callback, neither button does anything, including sign-in.
            if (signInBtnClick == null) return;
            switch (v.getId()) {
                case R.id.resendText:
                    // Resend closes this window and passes the same fare to the host to request a
                    // new code.
                    dismiss();
                    signInBtnClick.showBookOtpDl(flightPrice);
                    break;
                case R.id.signInOrSignUpBtn:
                    if (isNewUser) {
                        // A new user gets a freshly generated password, which autoSignIn then
                        // signs in with and stores on the saved user.
                        newUserRegistered(mobilePhone, otp, Utils.generatePassword(6));
                    } else {
                        OtpLogin(mobilePhone, otp);
                    }
                    break;
            }
        }
    };

    /**
     * Any exception from showing the toast is printed and swallowed.
     */
    private void showMsg(String msg) {
        try {
            Utils.showToast(mContext, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the registration event name with null parameters.
     */
    public void trackFBRegisterEvent() {
        Bundle params = new Bundle();
        params.putString("fb_registration_method", "CellPhone");
        TrackUtil.FB.trackEvent(mContext, "fb_mobile_complete_registration", null);
    }

    private void trackFBEvent() {
        TrackUtil.FB.trackEvent(mContext, "Login", null);
    }


    @Override
    public void onChangeListener(boolean active, String otp) {
        // The code is kept on every call. active switches the button's text colour, clickability
        // and background together.
        this.otp = otp;
        signInOrSignUpBtn.setTextColor(ContextCompat.getColor(mContext, active ? R.color.colorWhite : R.color.colorGrey));
        signInOrSignUpBtn.setClickable(active);
        signInOrSignUpBtn.setBackground(ContextCompat.getDrawable(mContext, active ? R.drawable.bg_yell_btn : R.drawable.bg_btn_gray));
    }
}
