/*
 * Shows a country-code field, a country label and a mobile field, and passes taps to the
 * presenter. Tapping the code field asks the presenter for the country list, which comes back
 * through showCountryCodes as a popup picker. Picking an entry calls OnItemSelect, which sends the
 * code and name through the presenter so the view can display them. Submitting passes the trimmed
 * code and number to checkSubmit, and a valid pair opens ResetPwdActivity. A RESULT_OK from that
 * activity for request 31 finishes this screen too.
 */
package com.norteren.happyeasygo.verifyaccount.phone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.adapter.CountryAdapter;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.config.Country;
import com.norteren.happyeasygo.resetpassword.ResetPwdActivity;
import com.norteren.happyeasygo.util.ActivityUtils;

import java.util.List;

public class PhoneFragment extends BaseFragment implements PhoneContract.View, CountryAdapter.ItemListener{

    private PhoneContract.Presenter presenter;
    private TextView cityText;
    private Button bindSubmitBtn;
    private EditText countryCodeText;
    private EditText mobileEdit;
    /**
     * The open country picker, kept so that a selection or onDestroyView can dismiss it.
     */
    private PopupWindow popupWindow;

    /**
     * One listener serves both clickable views and switches on the view id. The null checks ignore
     * taps that arrive before setPresenter has run.
     */
    private View.OnClickListener viewClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case com.india.happyeasygo.R.id.countryCodeText:
                    if(presenter != null){
                        presenter.loadCountryCode();
                    }
                    break;
                case R.id.bindSubmitBtn:
                    if(presenter != null){
                        // The code field holds the "+" prefix added by showCountryCode; the
                        // presenter strips it off.
                        String countryCode = countryCodeText.getText().toString().trim();
                        String cellphone = mobileEdit.getText().toString().trim();
                        presenter.checkSubmit(countryCode, cellphone);
                    }
                    break;
            }
        }
    };

    public static PhoneFragment newInstance(){
        return new PhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_phone, container, false);
        initView(root);
        initListener();
        return root;
    }

    private void initListener() {
        // initView must run first, because these fields are null until the views are found.
        bindSubmitBtn.setOnClickListener(viewClick);
        countryCodeText.setOnClickListener(viewClick);
    }

    private void initView(View root) {
        bindSubmitBtn = (Button) root.findViewById(R.id.bindSubmitBtn);
        mobileEdit = (EditText) root.findViewById(com.india.happyeasygo.R.id.mobileEdit);
        countryCodeText = (EditText) root.findViewById(com.india.happyeasygo.R.id.countryCodeText);
        cityText = (TextView)root.findViewById(R.id.cityText);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // start() runs the first country-code load, which only fills the cache, so a later tap on
        // the code field opens the picker right away.
        if(presenter != null){
            presenter.start();
        }
    }

    @Override
    public void showCountryCodes(List<Country> countryCodes) {
        // Skips the popup once the fragment is detached or its activity is closing, so no picker
        // opens on a screen that is going away.
        if(!isAdded() || getActivity().isFinishing()){
            return;
        }
        popupWindow = ActivityUtils.showCountryCode(getContext(), countryCodeText, countryCodes, this);
    }

    @Override
    public void showCountryCode(String countryCode) {
        if(isAdded()){
            // A region code of "91" is shown as "+91".
            countryCodeText.setText("+"+countryCode);
        }
    }

    @Override
    public void showCountry(String country) {
        if(isAdded()){
            // String concatenation turns a null name into the text "null".
            cityText.setText(""+country);
        }
    }

    @Override
    public void showResetPwdUI(String cellphone) {
        if(isAdded()){
            Intent intent = new Intent(getActivity(), ResetPwdActivity.class);
            Bundle bundle = new Bundle();
            // Mode 1 marks a reset by phone; the email screen sends 0.
            bundle.putInt("reset_pwd",1);
            // cellphone arrives as the code and the number joined by a space, for example "91
            // 9876543210".
            bundle.putString("edit_content", cellphone);
            intent.putExtras(bundle);
            startActivityForResult(intent, 31);
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void setPresenter(PhoneContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setLoadingIndicator(boolean isLoading) {
        if(isLoading){
            showLoadingDl();
        }else {
            dismissLoadingDl();
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before super.onDestroyView, so it does not outlive the fragment's
        // views.
        if(popupWindow != null && popupWindow.isShowing()){
            popupWindow.dismiss();
        }
        // Cleared so that a later selection callback does not touch a stale window.
        popupWindow = null;
        super.onDestroyView();
    }

    @Override
    public void OnItemSelect(Country country) {
        if(isAdded()){
            // These calls come back through showCountryCode and showCountry, so the code field
            // ends up as "+" followed by the region code.
            presenter.setCountryCode(country.getRegionCode());
            presenter.setCountry(country.getCountryName());
            if(popupWindow != null && popupWindow.isShowing() && !getActivity().isFinishing()){
                popupWindow.dismiss();
            }
            cityText.setText(""+country.getCountryName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the reset screen closes this screen as well; any other result leaves it
        // open.
        if(resultCode == Activity.RESULT_OK && requestCode == 31){
            finish();
        }
    }
}
