/*
 * Implements the sign-up view: it collects email, phone, verification code, passwords and an
 * optional referral code into a User, and it hands user actions to the presenter, which calls back
 * through the SignUpContract.View methods. The presenter must be set before onCreateView, which
 * reads its type, and start is called in onActivityCreated once the views are bound. A text
 * watcher caps the phone length for some country codes, and a country popup and a referral dialog
 * feed values back into the fields. onDestroyView releases the bindings and cancels the countdown.
 */
package com.norteren.happyeasygo.signup;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.happyeasygo.util.CustomCountDownTimer;
import com.norteren.happyeasygo.util.LicenseText;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

public class SignUpFragment extends BaseFragment implements SignUpContract.View, CountryAdapter.ItemListener {
    public static SignUpFragment newInstance() {
        return new SignUpFragment();
    }
    @BindView(R.id.pswEdit)
    EditText pswEdit;
    @BindView(R.id.rePswEdit)
    EditText rePswEdit;
    @BindView(R.id.tcCheckBox)
    CheckBox tcCheckBox;
    @BindView(R.id.tcText)
    TextView tcText;
    @BindView(R.id.signUpBtn)
    Button signUpBtn;
    @BindView(R.id.referralCodeEdit)
    EditText referralCodeEdit;
    @BindView(R.id.inviteCodeText)
    TextView inviteCodeText;

    @BindView(R.id.singInTextView)
    TextView singInTextView;
    @BindView(R.id.submitBtn)
    @Nullable
    Button submitBtn;
    @BindView(com.india.happyeasygo.R.id.countryCodeText)
    EditText countryCodeText;
    @BindView(com.india.happyeasygo.R.id.mobileEdit)
    EditText mobileEdit;
    @BindView(com.india.happyeasygo.R.id.emailEdit)
    EditText emailEdit;
    @BindView(com.india.happyeasygo.R.id.verCodeEdit)
    EditText verCodeEdit;
    @BindView(com.india.happyeasygo.R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.allLayout)
    LinearLayout allLayout;

    private SignUpContract.Presenter presenter;
    /**
     * Makes sure the phone-length watcher is added only once, so repeated calls to
     * addMobEditTextListener do not stack watchers on mobileEdit.
     */
    private boolean isAddMobTextWatcher;
    /**
     * Kept so onDestroyView can cancel a countdown that is still running when the view goes away.
     */
    private CountDownTimer customCountDownTimer;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_signup,container,false);
        unbinder=ButterKnife.bind(this,view);
        // presenter must already be assigned here; with type TYPE_GUID_PAGE (1) the sign-in link
        // is hidden, and any other type shows it.
        singInTextView.setVisibility(presenter.getType()==TYPE_GUID_PAGE?View.GONE:View.VISIBLE);
        return view;
    }

    @Override
    public void setPresenter(SignUpContract.Presenter presenter) {
        this.presenter=presenter;
    }


    @Override
    public void setLoadingIndicator(boolean active) {
        // Shows the loading dialog only while attached; a false argument, or a detached fragment,
        // dismisses it.
        if(active&isAdded()){
            showLoadingDl();
        }else{
            dismissLoadingDl();
        }
    }

    @Override
    public void showToastTip(String tip) {
        showToast(tip);
    }

    @Override
    public void setUpTcText() {
        if(isAdded()) {
            // Consuming long clicks stops the TextView's default long-press handling, and the
            // movement method set next lets links in the text respond to taps.
            tcText.setOnLongClickListener(v -> {
                return true;
            });
            tcText.setMovementMethod(LinkMovementMethod.getInstance());
            LicenseText.setTc(getActivity(), tcText, "By signing up, you agree to HappyEasyGo's  ", null);
        }
    }

    @Override
    public void showTc() {
        Bundle bundle=new Bundle();
        bundle.putString("url", Utils.getNewUrl(getContext(), Constants.WebUrl.TERMS,"H5TERMS"));
        bundle.putString("title","Terms & Conditions");
        mStartActivity(HybridWebActivity.class,bundle);
    }

    @Override
    public boolean tcIsAgreed() {
        return tcCheckBox.isChecked();
    }

    @Override
    public void toSignIn() {
        // RESULT_OK is set before finish so that the activity which started this screen receives
        // it as its result.
        getActivity().setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showInviteDialog() {
        if(isAdded()&&!getActivity().isFinishing()) {
            ReferCodeDialog referCodeDialog = new ReferCodeDialog(getActivity());
            // The code is written both to inviteCodeText, for display, and to referralCodeEdit,
            // which is the field the sign-up click reads.
            referCodeDialog.setOnCodeListener(code -> {
                inviteCodeText.setText(code);
                referralCodeEdit.setText(code);
            });
            referCodeDialog.show();
        }
    }

    @Override
    public void showHome(int userstate) {
        showToast("success");
        finish();
    }

    @Override
    public void showCountdown() {
       customCountDownTimer= new CustomCountDownTimer(60 * 1000, 1000, submitBtn,2).start();
    }

    @Override
    public void showCountryCodes(List<Country> data) {
        if(isAdded()&&!getActivity().isFinishing()) {
            // The popup is stored so OnItemSelect can close it after a country is picked.
            popupWindow=ActivityUtils.showCountryCode(getContext(),countryCodeText,data,SignUpFragment.this);
        }
    }

    @Override
    public void showCountryCode(String countryCode) {
        if(isAdded()){
            // A leading '+' is added for display; the sign-up and verification-code paths strip
            // every '+' again before use.
            countryCodeText.setText("+"+countryCode);
        }
    }

    @Override
    public void showSingInUI() {
        finish();
    }

    @Override
    public void addMobEditTextListener() {
        if(isAdded()) {
            if (!isAddMobTextWatcher) {
                TextWatcher textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The country code is read on each edit, so a later country change alters
                        // the limit without adding the watcher again.
                        String countryCode = countryCodeText.getText().toString();
                        if (!TextUtils.isEmpty(countryCode)) {
                            countryCode = countryCode.replace("+", "");
                            int max = 0;
                            // Only 86 and 91 have a length cap; for any other or empty code max
                            // stays 0 and input is unrestricted.
                            if ("86".equals(countryCode)) {// China
                                max = 11;
                            } else if ("91".equals(countryCode)) {//India
                                max = 10;
                            }
                            if (max > 0) {

                                int selectionStart = mobileEdit.getSelectionStart();
                                int selectionEnd = mobileEdit.getSelectionEnd();

                                // Example: with 91 the cap is 10; typing an 11th digit at the end
                                // gives length 11 and selection 11, so delete(10, 11) removes that
                                // digit. The selectionStart check keeps the delete range from
                                // starting at -1.
                                if (editable.length() > max&&selectionStart>=1) { // 超过长度上限时删除光标前刚输入的字符
                                    editable.delete(selectionStart - 1,selectionEnd);
                                    mobileEdit.removeTextChangedListener(this);
                                    mobileEdit.setText(editable + "");
                                    mobileEdit.addTextChangedListener(this); // 先移除监听再设置文本，避免递归触发
                                    mobileEdit.setSelection(mobileEdit.getText().length()); // 这个玩意用于定位光标到最后
                                }
                            }
                        }
                    }
                };

                mobileEdit.addTextChangedListener(textWatcher);

                isAddMobTextWatcher = true;
            }
        }
    }

    @Override
    public void showInitEditTextView() {
        emailEdit.clearFocus();
        mobileEdit.clearFocus();
        verCodeEdit.clearFocus();
        pswEdit.clearFocus();
        rePswEdit.clearFocus();
        referralCodeEdit.clearFocus();
        // Making the root focusable in touch mode gives focus a place to go once the edit fields
        // release it.
        rootLayout.setFocusableInTouchMode(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The presenter starts only after the activity exists and the views are bound, since
        // callbacks such as setUpTcText use bound views.
        presenter.start();
    }

    @OnClick({R.id.signUpBtn, com.india.happyeasygo.R.id.countryCodeText, R.id.singInTextView, com.india.happyeasygo.R.id.rootLayout, R.id.submitBtn,R.id.tcText,R.id.inviteCodeText})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.india.happyeasygo.R.id.countryCodeText:
                presenter.loadCountryCode();
                break;
            case R.id.inviteCodeText:
                presenter.enterInviteCode();
                break;
            case R.id.singInTextView:
                presenter.loadSignIn();
            case com.india.happyeasygo.R.id.rootLayout:
                presenter.clearEditTextFocus();
                break;
            case R.id.signUpBtn://注册
                // Every text value is trimmed except the country code, which only loses its '+'.
                // Example: '+91' and ' 12345 ' give the phone number '91 12345'.
                User user=new User();
                user.setEmail(emailEdit.getText().toString().trim());
                user.setPassword(pswEdit.getText().toString().trim());
                user.setRePassword(rePswEdit.getText().toString().trim());
                user.setVerCode(verCodeEdit.getText().toString().trim());
                String countryCode=countryCodeText.getText().toString().replace("+","");
                String phone=mobileEdit.getText().toString().trim();
                user.setPhoneNum(countryCode+" "+phone);
                presenter.setPhoneNumber(countryCode,phone);
                String invate=referralCodeEdit.getText().toString().trim();
                // The invite code is set only when non-empty, so an empty field leaves the User's
                // invite code as it was.
                if(!TextUtils.isEmpty(invate)){
                    user.setInviteCode(invate);
                }
                presenter.signUp(user);
                break;
            case R.id.tcText:
                presenter.readTc();
                break;
            case R.id.submitBtn:
                // Requests a code for the country code without '+' and the phone text as typed.
                presenter.getVerCode(countryCodeText.getText().toString().replace("+",""),mobileEdit.getText().toString());
                break;
        }
    }
    private PopupWindow popupWindow;
    @Override
    public void OnItemSelect(Country country) {
        if(isAdded()) {
            // The phone is cleared before the new country code is set, so a number entered under
            // the previous country is not kept.
            mobileEdit.setText("");
            presenter.setCountryCode(country.getRegionCode() + "");
            // The isShowing and isFinishing checks keep dismiss from running on a popup already
            // gone or an activity being torn down.
            if (popupWindow != null && popupWindow.isShowing()&&!getActivity().isFinishing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings and stops the countdown so its ticks end once the view is
        // gone.
        unbinder.unbind();
        if(customCountDownTimer!=null){
            customCountDownTimer.cancel();
        }
    }
    /**
     * Presenter type for which onCreateView hides the sign-in link.
     */
    public static final int TYPE_GUID_PAGE=1;
}
