/*
 * Shows two toggle buttons above a child container that swaps between an email fragment and a
 * phone fragment. Button clicks go to the presenter, which calls back showEnterText and then
 * showEmailUI or showPhoneUI. Each show method restyles the buttons and hides both children. It
 * then finds the chosen child by tag or creates it, builds that child's presenter on first use,
 * and shows the child. setPresenter must run before onActivityCreated, because start is called
 * there and selects email mode.
 */
package com.norteren.happyeasygo.verifyaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.india.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.data.config.ConfigRepository;
import com.norteren.happyeasygo.data.user.UserRepository;
import com.norteren.happyeasygo.util.ActivityUtils;
import com.norteren.happyeasygo.verifyaccount.email.EmailContract;
import com.norteren.happyeasygo.verifyaccount.email.EmailFragment;
import com.norteren.happyeasygo.verifyaccount.email.EmailPresenter;
import com.norteren.happyeasygo.verifyaccount.phone.PhoneContract;
import com.norteren.happyeasygo.verifyaccount.phone.PhoneFragment;
import com.norteren.happyeasygo.verifyaccount.phone.PhonePresenter;

public class VerifyAccountFragment extends BaseFragment implements VerifyAccountContract.View {

    private VerifyAccountContract.Presenter presenter;

    /**
     * These strings serve both as child fragment tags and as mode names compared in showEnterText
     * and checkBtn; they equal the presenter's EMAIL and PHONE values.
     */
    public static final String TAG_EMAIL="email";
    public static final String TAG_PHONE="phone";

    private EmailFragment emailFragment ;
    private PhoneFragment phoneFragment ;

    @BindView(com.norteren.happyeasygo.R.id.enterContentText)
    TextView enterContentText;
    @BindView(R.id.emailBtn)
    Button emailBtn;
    @BindView(com.norteren.happyeasygo.R.id.phoneBtn)
    Button phoneBtn;

    private EmailContract.Presenter emailPresenter;
    private PhoneContract.Presenter phonePresenter;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are valid only between
     * those calls.
     */
    Unbinder unbinder;


    public VerifyAccountFragment() {
    }

    public static VerifyAccountFragment newInstance() {
        return new VerifyAccountFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.norteren.happyeasygo.R.layout.fragment_verify_account, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Needs setPresenter to have run already; start switches to email mode.
        presenter.start();
    }

    @Override
    public void setPresenter(VerifyAccountContract.Presenter presenter) {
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
    public void showEmailUI() {

        // Returns early when detached, since the views and the child fragment manager cannot be
        // used then.
        if(!isAdded())return;

        checkBtn(TAG_EMAIL);

        hideAllFragments();

        String tag = TAG_EMAIL;
        // Lookup by tag lets a child restored after recreation be reused instead of adding a
        // duplicate.
        emailFragment = (EmailFragment) getChildFragmentManager().findFragmentByTag(tag);

        if(emailFragment==null){
            emailFragment = EmailFragment.newInstance();
        }

        // Created only on the first switch to email, with the child found or made above; later
        // switches keep this presenter.
        if(emailPresenter==null){
            emailPresenter = new EmailPresenter(new UserRepository(getContext()),emailFragment,getContext());
        }

        if(VerifyAccountFragment.this.isAdded()) {
            ActivityUtils.showFragmentByTag(getActivity(), getChildFragmentManager(), com.norteren.happyeasygo.R.id.containerFrame, tag, emailFragment);
        }

    }

    @Override
    public void showPhoneUI() {
        // checkBtn and hideAllFragments each return early when detached, and the final show is
        // guarded too.
        checkBtn(TAG_PHONE);

        hideAllFragments();

        String tag = TAG_PHONE;
        phoneFragment = (PhoneFragment) getChildFragmentManager().findFragmentByTag(tag);

        if(phoneFragment==null){
            phoneFragment = PhoneFragment.newInstance();
        }

        if(phonePresenter==null){
            phonePresenter = new PhonePresenter(new UserRepository(getContext()),new ConfigRepository(getContext()),phoneFragment,getContext());
        }

        if(VerifyAccountFragment.this.isAdded()){
            ActivityUtils.showFragmentByTag(getActivity(), getChildFragmentManager(), com.norteren.happyeasygo.R.id.containerFrame,tag,phoneFragment);
        }
    }

    @Override
    public void showEnterText(String string) {
        // Any other string leaves the prompt text unchanged.
        if(TAG_EMAIL.equals(string)){
            enterContentText.setText(com.norteren.happyeasygo.R.string.enter_email);
        }else if(TAG_PHONE.equals(string)){
            enterContentText.setText(com.norteren.happyeasygo.R.string.enter_phone);
        }
    }

    private void hideAllFragments(){

        // Runs before the child lookup, so it hides whatever children the fields hold from earlier
        // switches; on the first switch one or both are still null.
        if(!VerifyAccountFragment.this.isAdded())return;

        ActivityUtils.hideFragments(getActivity(),getChildFragmentManager(),emailFragment,phoneFragment);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Deliberately saves no state
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views and their click listeners; after this the view fields are null
        // until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.emailBtn, com.norteren.happyeasygo.R.id.phoneBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.emailBtn:
                presenter.checkEmailBtn();
                break;
            case com.norteren.happyeasygo.R.id.phoneBtn:
                presenter.checkPhoneBtn();
                break;
        }
    }

    private void checkBtn(String string){

        if(!VerifyAccountFragment.this.isAdded()) return;

        // The selected mode's button gets the filled background and white text, the other the
        // bordered background and accent text; for checkBtn("phone"), email gets
        // bg_btn_with_yell_board and colorAccent, and phone gets bg_yell_btn and colorWhite.
        emailBtn.setBackgroundResource(string.equals(TAG_EMAIL)?com.norteren.happyeasygo.R.drawable.bg_yell_btn:com.norteren.happyeasygo.R.drawable.bg_btn_with_yell_board);
        getResources();
        emailBtn.setTextColor(string.equals(TAG_EMAIL)? ContextCompat.getColor(getActivity(),com.norteren.happyeasygo.R.color.colorWhite):ContextCompat.getColor(getActivity(),com.norteren.happyeasygo.R.color.colorAccent));
        phoneBtn.setBackgroundResource(string.equals(TAG_PHONE)?com.norteren.happyeasygo.R.drawable.bg_yell_btn:com.norteren.happyeasygo.R.drawable.bg_btn_with_yell_board);
        phoneBtn.setTextColor(string.equals(TAG_PHONE)? ContextCompat.getColor(getActivity(),com.norteren.happyeasygo.R.color.colorWhite):ContextCompat.getColor(getActivity(),com.norteren.happyeasygo.R.color.colorAccent));
    }
}
