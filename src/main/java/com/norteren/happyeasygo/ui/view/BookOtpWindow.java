/*
 * Shows a bottom popup that asks for a mobile number before booking a member or cashback fare,
 * then asks UserDataSource whether that number is registered. The constructor builds both this
 * popup and a country-code dropdown; show() displays the popup and loads the country list into the
 * dropdown's adapter. Continue validates the number, calls the server behind a loading dialog, and
 * on a non-null reply hands the result to the host's ItemBtnClick. The isContinued flag, set just
 * before that dismiss, tells the dismiss listener whether the host still needs its background
 * alpha restored.
 */
package com.norteren.happyeasygo.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.india.happyeasygo.R;
import com.norteren.heglibrary.ui.UiUtil;
import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.data.config.ConfigDataSource;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.data.flight.FlightPrice;
import com.norteren.happyeasygo.data.user.SendRegisterOTp;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.ui.view.dialog.LoadingDialog;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

/**
 * Popup window for entering a phone number; it is also the item listener of the country-code
 * dropdown's adapter.
 */
public class BookOtpWindow extends PopupWindow implements CountryAdapter.ItemListener{

    private View mView;
    private TextView saveAmountText;
    private EditText phoneNumberEdit;
    private Button continueBtn;
    private TextView contactMobText;
    private TextView countryCodeText;
    /**
     * Host callbacks; the constructor's dismiss listener calls it without a null check, so it must
     * be non-null.
     */
    private ItemBtnClick itemBtnClick;
    private Context mContext;
    private PopupWindow countryPopupWindow;
    private CountryAdapter countryAdapter;
    /**
     * Stays unset until loadDefaultCountryCode succeeds, so the adapter is built before any
     * countries exist.
     */
    private List<Country> countries;
    private ConfigDataSource configDataSource;
    private UserDataSource userDataSource;
    private FlightPrice flightPrice;

    protected LoadingDialog loadingDialog;
    /**
     * Set to true only after a successful reply, so closing the popup by then skips
     * clearBackgroundAlpha.
     */
    private boolean isContinued;

    public BookOtpWindow(Context context, FlightPrice flightPrice, ItemBtnClick itemBtnClick, ConfigDataSource configDataSource, UserDataSource userDataSource){
        this.itemBtnClick = itemBtnClick;
        this.configDataSource = configDataSource;
        this.userDataSource = userDataSource;
        this.mContext = context;
        this.flightPrice = flightPrice;
        mView = LayoutInflater.from(context).inflate(com.norteren.happyeasygo.R.layout.book_otp_pop_view,null);
        saveAmountText = mView.findViewById(com.norteren.happyeasygo.R.id.saveAmountText);
        phoneNumberEdit = mView.findViewById(R.id.phoneNumberEdit);
        continueBtn = mView.findViewById(R.id.continueBtn);
        contactMobText = mView.findViewById(com.norteren.happyeasygo.R.id.contactMobText);
        countryCodeText = mView.findViewById(R.id.countryCodeText);

        addTextChangedListener(context);

        settOnFocusChangeListener();

        Utils.editTextNumber(countryCodeText, phoneNumberEdit);
        String text;
        // Type 3 shows the cashback amount; every other type shows the saving, e.g. a save amount
        // of 500 renders "Save up to ₹500" with the amount in orange.
        if (3 == flightPrice.getType()){ //Cash back
            text = "To Book CashBack Price, Earn up to <font color = '#ED8649'>\u20b9"+flightPrice.getCashBackAmount()+"</font>";
        } else {
            text = "To Book Member Price, Save up to <font color = '#ED8649'>\u20b9"+flightPrice.getSaveAmount()+"</font>";
        }

        saveAmountText.setText(Utils.fromHtml(text));

        continueBtn.setOnClickListener(itemClick);
        countryCodeText.setOnClickListener(itemClick);

        View countryPopView = LayoutInflater.from(mContext).inflate(com.norteren.happyeasygo.R.layout.layout_select_traveller,null);
        countryPopupWindow = new PopupWindow(countryPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-focusable dropdown leaves focus with this popup, and the transparent background
        // lets touches outside close it.
        countryPopupWindow.setFocusable(false);
        countryPopupWindow.setOutsideTouchable(true);
        countryPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        RecyclerView recyclerView = countryPopView.findViewById(R.id.recyclerView);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // A fixed 150dp height keeps a long country list scrolling inside the dropdown.
        layoutParams.height = UiUtil.dp2px(mContext,150.0F);
        recyclerView.setLayoutParams(layoutParams);
        UiUtil.initListViewWithoutDivider(mContext, recyclerView);
        countryAdapter = new CountryAdapter(countries, this);
        recyclerView.setAdapter(countryAdapter);

        setContentView(mView);
        //popup width
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //popup height
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //popup can take focus
        this.setFocusable(true);

        this.setAnimationStyle(com.norteren.happyeasygo.R.style.RightFade);
        //semi-transparent background
        ColorDrawable dw = new ColorDrawable(0x0B000000);
        this.setBackgroundDrawable(dw);
        // Closing without continuing (back press or outside touch) asks the host to undo its
        // dimmed background.
        setOnDismissListener(() -> {
            if (!isContinued) itemBtnClick.clearBackgroundAlpha();
        });
    }

    /**
     * A value of 1 selects the push-up animation; any other value keeps the right fade.
     */
    public void setEnterAnimalStyle(int enterAnimalStyle) {
        setAnimationStyle(1 == enterAnimalStyle ? com.norteren.happyeasygo.R.style.PushUpAnimation : com.norteren.happyeasygo.R.style.RightFade);
    }

    /**
     * The context must be an Activity, because its decor view is the anchor; the country list is
     * fetched again on every show.
     */
    public void show() {
        showAtLocation(((Activity) mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        loadDefaultCountryCode();
    }

    /**
     * Toggles the floating label and hint with the phone field's focus.
     */
    private void settOnFocusChangeListener() {
        //toggle the label and hint with the phone field's focus
        phoneNumberEdit.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            if (hasFocus) {

                // On focus the hint is cleared and the label above the field is shown in the
                // accent colour.
                phoneNumberEdit.setHint("");

                contactMobText.setTextColor(ContextCompat.getColor(mContext,com.norteren.happyeasygo.R.color.colorAccent));
                contactMobText.setVisibility(View.VISIBLE);

            } else {
                if (phoneNumberEdit != null){
                    String s = phoneNumberEdit.getText().toString();
                    // On blur the label is hidden and the hint restored only when the field is
                    // empty; the label turns grey in both cases.
                    if (TextUtils.isEmpty(s)){
                        contactMobText.setVisibility(View.INVISIBLE);
                        phoneNumberEdit.setHint(com.norteren.happyeasygo.R.string.hint_enter_phone_number);
                    }

                    contactMobText.setTextColor(ContextCompat.getColor(mContext,com.norteren.happyeasygo.R.color.colorGrey));
                }
            }
        });
    }

    private void addTextChangedListener(Context context) {
        //enable the continue button only when a number is entered
        phoneNumberEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both colour and clickability follow whether any text is present, so clearing the
                // field greys the button again.
                boolean isHaveContent = !TextUtils.isEmpty(s);

                continueBtn.setTextColor(ContextCompat.getColor(context,isHaveContent ? com.norteren.happyeasygo.R.color.colorWhite : com.norteren.happyeasygo.R.color.colorGrey));
                continueBtn.setClickable(isHaveContent);
                continueBtn.setBackground(ContextCompat.getDrawable(context,isHaveContent ? com.norteren.happyeasygo.R.drawable.bg_yell_btn : com.norteren.happyeasygo.R.drawable.bg_btn_gray));
            }
        });
    }


    /**
     * Each call creates a new dialog and keeps only the latest one in loadingDialog, which is the
     * one dismissLoadingDl closes.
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

    @SuppressLint("SetTextI18n")
    @Override
    public void OnItemSelect(Country country) {
        countryCodeText.setText("+"+country.getRegionCode());
        Utils.editTextNumber(countryCodeText, phoneNumberEdit);
        if (countryPopupWindow != null)
            countryPopupWindow.dismiss();
    }

    /**
     * Callbacks into the host screen: the result of the registration check, a request to hide the
     * keyboard, and a request to restore the background.
     */
    public interface ItemBtnClick{
        void showContinueView(boolean isRegistered, FlightPrice flightPrice, String countryCode, String phoneNumber);
        void closeUIKeyBoard();
        void clearBackgroundAlpha();
    }

    public void loadDefaultCountryCode(){
        showLoadingDl();
        // The loading dialog is closed on both success and failure; on failure the adapter keeps
        // its current data.
        configDataSource.getCountryCode(new ConfigDataSource.CountryCallback() {
            @Override
            public void onSucc(List<Country> countryList) {
                dismissLoadingDl();
                countries = countryList;
                countryAdapter.refreshData(countryList);
            }

            @Override
            public void onFail() {
                dismissLoadingDl();
            }
        });
    }

    public View.OnClickListener itemClick = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            // Clicks do nothing when no host callback was given.
            if (itemBtnClick != null){
                switch (v.getId()){
                    case R.id.continueBtn:
                        // The plus sign is stripped from the displayed code, so "+91" is passed on
                        // as "91".
                        requestIsRegisteredUser(countryCodeText.getText().toString().replace("+",""),phoneNumberEdit.getText().toString());
                        break;
                    case R.id.countryCodeText:
                        // The keyboard is hidden before the dropdown opens under the code text; a
                        // BadTokenException, raised when the anchor's window is not attached, is
                        // caught.
                        itemBtnClick.closeUIKeyBoard();

                        try {
                            if (countryPopupWindow != null){
                                countryPopupWindow.showAsDropDown(countryCodeText);
                            }
                        }catch (WindowManager.BadTokenException e){
                            e.printStackTrace();
                        }

                        break;
                }

            }
        }
    };
    private void requestIsRegisteredUser(String countryCode, String phoneNumber){
        // Invalid input only shows a toast; no loading dialog or request is started.
        if (!checkParams(countryCode, phoneNumber)){
            return;
        }
        showLoadingDl();

        // Country code and number are joined with a space, e.g. "91" and "9876543210" become "91
        // 9876543210".
        String mobile = countryCode + " " + phoneNumber;
        userDataSource.requestIsRegisterAndOtp(mobile, new UserDataSource.IsRegisteredUser() {
            @Override
            public void success(SendRegisterOTp register) {
                dismissLoadingDl();
                // A null reply closes the loading dialog but leaves this popup open.
                if (register != null){
                    // A response code of 0 counts as already registered; any other code as not
                    // registered.
                    boolean isRegistered = register.getCode() == 0;
                    if (itemBtnClick != null){
                        itemBtnClick.showContinueView(isRegistered,flightPrice,countryCode,phoneNumber);
                    }
                    // Must be set before dismiss() so the dismiss listener skips
                    // clearBackgroundAlpha while the host moves on.
                    isContinued = true;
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

    /**
     * Checks in order: an empty number, then Utils.isCorrectPhone for the given code; the first
     * failure shows its own toast and returns false.
     */
    private boolean checkParams(String countryCode, String phoneNumber){
        if (TextUtils.isEmpty(phoneNumber)){
            showMsg("Please enter mobile number");
            return false;
        }

        if (!Utils.isCorrectPhone(countryCode,phoneNumber)){
            showMsg("Please enter the correct mobile phone number");
            return false;
        }

        return true;
    }

    /**
     * Toast errors are caught so a failed message cannot break the request callbacks.
     */
    private void showMsg(String message){
        try{
            Utils.showToast(mContext,message);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
