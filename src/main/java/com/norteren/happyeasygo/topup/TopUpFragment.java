/*
 * Collects a top-up request (name, amount, email, and country code plus mobile) and hands it to a
 * presenter, which then drives the screen through the view methods: recharge limits, reward text,
 * country-code lists and finally a payment URL opened in HybridWebActivity. The presenter must be
 * injected through setPresenter before the activity is created, because onActivityCreated calls
 * presenter.start(). Two watchers can feed the reward display: one forwards the amount text to
 * presenter.countReward, and EditChangedListener, attached by setEditTextWatcher, works out the
 * reward locally from a threshold and a percentage.
 */
package com.norteren.happyeasygo.topup;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.ui.HybridWebActivity;
import com.norteren.happyeasygo.ui.view.AnimationEdit;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.happyeasygo.util.Utils;

import java.util.List;

public class TopUpFragment extends BaseFragment implements TopUpContract.View {

    private TopUpContract.Presenter presenter;

    AnimationEdit nameEdit;
    TextView maxAmountText;
    AnimationEdit amountEt;
    AnimationEdit emailEt;
    TextView countryCodeText;
    AnimationEdit mobEdit;
    TextView rewardText;
    Button confirmBtn;
    TextView rechargeEwardText;

    private PopupWindow popupWindow;

    public TopUpFragment(){

    }

    public static TopUpFragment newInstance(){
        return new TopUpFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_top_up,
                container, false);
        nameEdit = (AnimationEdit) view.findViewById(R.id.nameEdit);
        maxAmountText = (TextView) view.findViewById(R.id.maxAmountText);
        amountEt = (AnimationEdit) view.findViewById(R.id.amountEt);
        emailEt = (AnimationEdit) view.findViewById(R.id.emailEt);
        countryCodeText = (TextView) view.findViewById(R.id.countryCodeText);
        mobEdit = (AnimationEdit) view.findViewById(R.id.mobEdit);
        rewardText = (TextView) view.findViewById(R.id.rewardText);
        confirmBtn = (Button) view.findViewById(R.id.confirmBtn);
        rechargeEwardText = (TextView) view.findViewById(R.id.rechargeEwardText);
        countryCodeText.setOnClickListener(view1 -> {
            if(presenter != null){
                presenter.loadCountry();
            }
        });
        confirmBtn.setOnClickListener(view1 -> {
            if(presenter != null){
                String mobile = countryCodeText.getText().toString();
                // Drops the first character of the code label, which showCountryCodes sets to "+"
                // plus the region code, so "+91" becomes "91" and the mobile sent is "91
                // 9876543210", with one space before the number.
                mobile = mobile.substring(1, mobile.length());
                presenter.confirm(nameEdit.getText().toString(), amountEt.getText().toString(), emailEt.getText().toString(),
                        mobile + " " + mobEdit.getText().toString());
            }
        });
        amountEt.addTextWatcher(new TextWatcher() {
            // In beforeTextChanged, s still holds the field's text before the pending edit is
            // applied, so countReward receives the previous value; typing 5 after "10" passes
            // "10".
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //amountET 文本框输入变化，每次输入 每个字添加一次就会调取一次beforeTextChanged
                presenter.countReward(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // start() runs only once the widgets bound in onCreateView exist; a presenter that was
        // never set makes this throw NullPointerException.
        presenter.start();
    }

    @Override
    public void setPresenter(TopUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        if(active){
            showLoadingDl();
        }else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showRewardAmount(int reward) {
        rewardText.setText("Rewards: Rs." + reward);
    }

    @Override
    public void refreshView(int dayAvailableAmount, int amountForDay, int minAmountForDay) {
        maxAmountText.setText("Rs." + minAmountForDay);
    }

    @Override
    public void showPayUi(String payParams) {
        Bundle bundle = new Bundle();
        // payParams is appended verbatim to the URL that Utils.getNewUrl returns for the PAY key;
        // the tracking query is then joined with "&" if the URL already contains "?", otherwise
        // with "?".
        String url = Utils.getNewUrl(getContext(), Constants.WebUrl.PAY, "H5CHOOSEPAY") + payParams;
        bundle.putString("url", url + (url.contains("?") ? "&" : "?") + "utm_source=HEGAPP&utm_medium=Payment&utm_campaign=none");
        bundle.putString("title", "Top up");
        mStartActivity(HybridWebActivity.class, bundle);
    }

    @Override
    public void showTopUpError() {
        showToast("request error, please try again");
    }

    @Override
    public void showParamsError(String error) {
        //error把错误填进去，showToast
        showToast(error);
    }

    @Override
    public void showCountryCodes(List<Country> countryCodes) {
        if(isAdded()){
            // The popup is kept in a field so the selection callback can dismiss it, but only
            // while it is still showing and the activity isn't finishing; isAdded avoids a
            // detached fragment with no context.
            popupWindow = ActivityUtils.showCountryCode(getContext(), countryCodeText, countryCodes,
                    country -> {
                        countryCodeText.setText("+" + country.getRegionCode());
                        if(popupWindow != null && popupWindow.isShowing() && !getActivity().isFinishing()){
                            popupWindow.dismiss();
                        }
                    });
        }
    }

    @Override
    public void showReChargeConfig(String minAmount, String maxAmount) {
        // maxAmountText receives minAmount, while maxAmount goes into the amount field's hint.
        maxAmountText.setText("Rs." + minAmount);
        amountEt.getEditText().setHint("Current rechargeable amount\uff1aRs." + maxAmount);
    }

    @Override
    public void showReChargeReward(String minAmount, String reward) {
        rechargeEwardText.setText("Top up more than " + "Rs." + minAmount + ",you will be rewarded extra " + reward + "% Happy Gold e-cash.");
    }

    @Override
    public void setEditTextWatcher(int rewardMinTopUpAmount, int extraGold) {
        // Each call adds one more watcher, and the one from onCreateView stays attached, so all of
        // them run on every edit.
        amountEt.addTextWatcher(new EditChangedListener(rewardMinTopUpAmount, extraGold));
    }

    /**
     * Recomputes the reward on each edit from a rupee threshold and a percentage of extra gold.
     */
    class EditChangedListener implements TextWatcher{

        public EditChangedListener(int rewardMinTopUpAmount, int extraGold) {
            mRewardMinTopUpAmount = rewardMinTopUpAmount;
            mExtraGold = extraGold;
        }

        private int mRewardMinTopUpAmount;
        private int mExtraGold;

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            try {
                if (!TextUtils.isEmpty(editable)) {
                    double money = Double.parseDouble(amountEt.getText().toString());
                    // The comparison is strict: with a threshold of 1000 and gold 5, an amount of
                    // 1500 gives Math.round(75.0) = Rs.75, while exactly 1000 hides the line; 1010
                    // gives 50.5, rounded half up to 51.
                    if(money > mRewardMinTopUpAmount){
                        long reward = Math.round(money * mExtraGold / 100.0);
                        rewardText.setText("Rewards: Rs." + reward);
                        rewardText.setVisibility(View.VISIBLE);
                    }else {
                        rewardText.setText("Rewards: Rs.0");
                        rewardText.setVisibility(View.GONE);
                    }
                }else{
                    rewardText.setVisibility(View.GONE);
                    rewardText.setText("Rewards: Rs.0");
                }
            } catch (Exception e) {
                // A non-numeric amount such as "." ends up here; the text is reset, but the
                // visibility stays as it was.
                rewardText.setText("Rewards: Rs.0");
            }
        }
    }

}
