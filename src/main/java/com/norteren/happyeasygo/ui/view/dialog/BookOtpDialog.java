package com.norteren.happyeasygo.ui.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.user.SendRegisterOTp;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.util.Utils;
import com.norteren.heglibrary.ui.UiUtil;

import java.util.List;

/**
 * Bottom dialog that asks for a phone number before a member or cashback price can be booked.
 * Continue checks whether the number is registered (the server also sends the OTP) and hands the
 * result to ItemBtnClick. Cancelling the dialog (back, or a touch outside) clears the dimmed
 * background; after Continue it stays dimmed for the code window that follows.
 */
public class BookOtpDialog extends Dialog implements CountryAdapter.ItemListener {

    private final Activity mContext;
    private final FlightPrice flightPrice;
    private final ItemBtnClick itemBtnClick;
    private final ConfigDataSource configDataSource;
    private final UserDataSource userDataSource;
    private int enterAnimalStyle;

    private TextView contactMobText;
    private TextView countryCodeText;
    private EditText phoneNumberEdit;
    private Button continueBtn;
    private PopupWindow countryPopupWindow;
    private CountryAdapter countryAdapter;
    private LoadingDialog loadingDialog;

    public BookOtpDialog(Activity context, FlightPrice flightPrice, ItemBtnClick itemBtnClick,
                         ConfigDataSource configDataSource, UserDataSource userDataSource) {
        super(context, R.style.DefaultDialog);
        this.mContext = context;
        this.flightPrice = flightPrice;
        this.itemBtnClick = itemBtnClick;
        this.configDataSource = configDataSource;
        this.userDataSource = userDataSource;
        setOnCancelListener(dialog -> {
            if (itemBtnClick != null) itemBtnClick.clearBackgroundAlpha();
        });
    }

    /**
     * 0 slides the dialog in from the right, 1 pushes it up from the bottom with the keyboard.
     */
    public void setEnterAnimalStyle(int enterAnimalStyle) {
        this.enterAnimalStyle = enterAnimalStyle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_otp_pop_view);
        TextView saveAmountText = findViewById(R.id.saveAmountText);
        contactMobText = findViewById(R.id.contactMobText);
        countryCodeText = findViewById(R.id.countryCodeText);
        phoneNumberEdit = findViewById(R.id.phoneNumberEdit);
        continueBtn = findViewById(R.id.continueBtn);

        String text;
        if (3 == flightPrice.getType()) {
            text = "To Book CashBack Price, Earn up to <font color='#ED8649'>\u20b9" + flightPrice.getCashBackAmount() + "</font>";
        } else {
            text = "To Book Member Price, Save up to <font color='#ED8649'>\u20b9" + flightPrice.getSaveAmount() + "</font>";
        }
        saveAmountText.setText(Utils.fromHtml(text));
        Utils.editTextNumber(countryCodeText, phoneNumberEdit);
        setContinueBtnStatus(false);
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setContinueBtnStatus(!TextUtils.isEmpty(s));
            }
        });
        phoneNumberEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                phoneNumberEdit.setHint("");
                contactMobText.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                contactMobText.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(phoneNumberEdit.getText())) {
                    contactMobText.setVisibility(View.INVISIBLE);
                    phoneNumberEdit.setHint(R.string.hint_enter_phone_number);
                }
                contactMobText.setTextColor(ContextCompat.getColor(mContext, R.color.colorGrey));
            }
        });
        continueBtn.setOnClickListener(v -> requestIsRegisteredUser(
                countryCodeText.getText().toString().replace("+", ""), phoneNumberEdit.getText().toString()));
        countryCodeText.setOnClickListener(v -> {
            if (itemBtnClick != null) itemBtnClick.closeUIKeyBoard();
            countryPopupWindow.showAsDropDown(countryCodeText);
        });
        initCountryPopWindow();
        loadDefaultCountryCode();
    }

    private void initCountryPopWindow() {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setBackgroundColor(0xFFFFFFFF);
        UiUtil.initListViewWithoutDivider(mContext, recyclerView);
        countryAdapter = new CountryAdapter(null, this);
        recyclerView.setAdapter(countryAdapter);
        countryPopupWindow = new PopupWindow(recyclerView, ViewGroup.LayoutParams.WRAP_CONTENT, UiUtil.dp2px(mContext, 150));
        countryPopupWindow.setFocusable(false);
        countryPopupWindow.setOutsideTouchable(true);
        countryPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void setContinueBtnStatus(boolean isEnable) {
        continueBtn.setTextColor(ContextCompat.getColor(mContext, isEnable ? R.color.colorWhite : R.color.colorGrey));
        continueBtn.setEnabled(isEnable);
        continueBtn.setBackground(ContextCompat.getDrawable(mContext, isEnable ? R.drawable.bg_yell_btn : R.drawable.bg_btn_gray));
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(1 == enterAnimalStyle ? R.style.PushUpAnimation : R.style.RightFade);
            window.setAttributes(params);
        }
    }

    @Override
    public void OnItemSelect(Country country) {
        countryCodeText.setText("+" + country.getRegionCode());
        Utils.editTextNumber(countryCodeText, phoneNumberEdit);
        countryPopupWindow.dismiss();
    }

    private void loadDefaultCountryCode() {
        showLoadingDl();
        configDataSource.getCountryCode(new ConfigDataSource.CountryCallback() {
            @Override
            public void onSucc(List<Country> countries) {
                dismissLoadingDl();
                countryAdapter.refreshData(countries);
            }

            @Override
            public void onFail() {
                dismissLoadingDl();
            }
        });
    }

    private void requestIsRegisteredUser(String countryCode, String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            showMsg("Please enter mobile number");
            return;
        }
        if (!Utils.isCorrectPhone(countryCode, phoneNumber)) {
            showMsg("Please enter the correct mobile phone number");
            return;
        }
        showLoadingDl();
        userDataSource.requestIsRegisterAndOtp(countryCode + " " + phoneNumber, new UserDataSource.IsRegisteredUser() {
            @Override
            public void success(SendRegisterOTp register) {
                dismissLoadingDl();
                if (register != null) {
                    if (itemBtnClick != null) {
                        itemBtnClick.showContinueView(register.getCode() == 0, flightPrice, countryCode, phoneNumber);
                    }
                    dismiss();
                }
            }

            @Override
            public void fail(String message) {
                dismissLoadingDl();
                showMsg(message);
            }

            @Override
            public void exception(Exception e) {
                dismissLoadingDl();
                showMsg("error");
            }
        });
    }

    private void showLoadingDl() {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    private void dismissLoadingDl() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    private void showMsg(String message) {
        Utils.showToast(mContext, message);
    }

    public interface ItemBtnClick {
        void showContinueView(boolean hasNotReg, FlightPrice flightPrice, String countryCode, String phoneNumber);

        void closeUIKeyBoard();

        void clearBackgroundAlpha();
    }
}
