/*
 * Draws the navigation drawer and passes each tap to the presenter, which decides what happens and
 * calls back one of the show methods here. onCreateView binds the views and click handler with
 * ButterKnife and registers with the default EventBus; onDestroyView undoes both, so the two must
 * stay paired. Each onResume runs the presenter's start(), which refreshes the version label and
 * picks the signed or unsigned layout. Most destinations open HybridWebActivity with a "url"
 * extra, while contacts and refer-and-earn open ContactActivity with an integer "which" extra.
 */
package com.norteren.happyeasygo.index.drawer;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norteren.heglibrary.common.SpUtil;
import com.norteren.happyeasygo.R;
import com.norteren.happyeasygo.base.BaseFragment;
import com.norteren.happyeasygo.contact.ContactActivity;
import com.norteren.happyeasygo.core.Constants;
import com.norteren.happyeasygo.event.SignOutEvent;
import com.norteren.happyeasygo.signin.SignInActivity;
import com.norteren.happyeasygo.signup.SignUpActivity;
import com.norteren.happyeasygo.ui.HybridWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DrawerFragment extends BaseFragment implements DrawerContract.View{

    /**
     * ButterKnife.bind in onCreateView returns this, and onDestroyView releases it; it is null
     * until the first view is created.
     */
    Unbinder unbinder;
    /**
     * DrawerPresenter's constructor sets this through setPresenter; onResume checks for null, but
     * the click and event handlers need it to be set.
     */
    DrawerContract.Presenter presenter;
    @BindView(R.id.userIconImg)
    ImageView userIconImg;
    @BindView(R.id.signInLinear)
    LinearLayout signInLinear;
    @BindView(R.id.signUpLinear)
    LinearLayout signUpLinear;
    @BindView(R.id.siAndSuLinear)
    LinearLayout siAndSuLinear;
    @BindView(R.id.userNameText)
    TextView userNameText;
    @BindView(R.id.myTripsFrame)
    FrameLayout myTripsFrame;
    @BindView(R.id.happyWalletFrame)
    FrameLayout happyWalletFrame;
    @BindView(R.id.myProfileFrame)
    FrameLayout myProfileFrame;
    @BindView(R.id.accountSecurityFrame)
    FrameLayout accountSecurityFrame;
    @BindView(R.id.myFriendsFrame)
    FrameLayout myFriendsFrame;
    @BindView(R.id.referAndEarnText)
    TextView referAndEarnText;
    @BindView(R.id.lastEarnText)
    TextView lastEarnText;
    @BindView(R.id.referAndEarnFrame)
    FrameLayout referAndEarnFrame;
    /**
     * This group of entries appears only in the signed-in layout and is toggled together with
     * signOutText.
     */
    @BindView(R.id.signedDrawerEles)
    LinearLayout signedDrawerEles;
    @BindView(R.id.feedbackFrame)
    FrameLayout feedbackFrame;
    @BindView(R.id.contactUsFrame)
    FrameLayout contactUsFrame;
    @BindView(R.id.aboutUsFrame)
    FrameLayout aboutUsFrame;
    @BindView(R.id.signOutText)
    TextView signOutText;
    @BindView(R.id.vNameText)
    TextView vNameText;

    /**
     * The system recreates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public DrawerFragment() {

    }

    public static DrawerFragment newInstance(){
        return new DrawerFragment();
    }

    @Override
    public void setPresenter(DrawerContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows or hides the BaseFragment loading dialog; the presenter turns it on when sign-out
     * starts and off once sign-out finishes.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active){
            showLoadingDl();
        }else {
            dismissLoadingDl();
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        android.view.View view = inflater.inflate(R.layout.fragment_drawer, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Subscribing with the view's lifetime means onSignOut is only delivered while the bound
        // views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // start() reads the sign-in state again on every resume, so returning from the sign-in
        // screen switches the drawer to the signed layout.
        if (presenter != null){
            presenter.start();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null, so no show method that touches views may
        // run after this point.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This runs on the main thread because signOut shows a dialog and then updates views; a
     * sign-out announced elsewhere follows the same path as tapping signOutText.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignOut(SignOutEvent event){
        presenter.signOut();
    }

    @OnClick({R.id.userIconImg, R.id.signInLinear, R.id.signUpLinear, R.id.myTripsFrame, R.id.happyWalletFrame,
            R.id.myProfileFrame, R.id.accountSecurityFrame, R.id.myFriendsFrame, R.id.referAndEarnFrame,
            R.id.feedbackFrame, R.id.contactUsFrame, R.id.aboutUsFrame, R.id.signOutText})
    public void onViewClicked(android.view.View view) {
        // userIconImg and myProfileFrame both lead to checkProfile. Only ids listed in the
        // @OnClick annotation reach this switch.
        switch (view.getId()) {
            case R.id.userIconImg:
                presenter.checkProfile();
                break;
            case R.id.signInLinear:
                presenter.signIn();
                break;
            case R.id.signUpLinear:
                presenter.signUp();
                break;
            case R.id.myTripsFrame:
                presenter.checkTrip();
                break;
            case R.id.happyWalletFrame:
                presenter.checkWallet();
                break;
            case R.id.myProfileFrame:
                presenter.checkProfile();
                break;
            case R.id.accountSecurityFrame:
                presenter.checkAccountSecurity();
                break;
            case R.id.myFriendsFrame:
                presenter.checkContacts();
                break;
            case R.id.referAndEarnFrame:
                presenter.checkReferEarn();
                break;
            case R.id.feedbackFrame:
                presenter.feedback();
                break;
            case R.id.contactUsFrame:
                presenter.contactUs();
                break;
            case R.id.aboutUsFrame:
                presenter.aboutUs();
                break;
            case R.id.signOutText:
                presenter.signOut();
                break;
        }
    }

    @Override
    public void showVersionName(String versionName) {
        vNameText.setText(versionName);
    }

    @Override
    public void showSignInUi() {
        mStartActivity(SignInActivity.class);
    }

    @Override
    public void showSignUpUi() {
        mStartActivity(SignUpActivity.class);
    }

    @Override
    public void showSignedView() {
        siAndSuLinear.setVisibility(android.view.View.GONE);
        userNameText.setVisibility(android.view.View.VISIBLE);
        // The name is read from the "user" preferences under "user_name" each time the signed
        // layout is shown.
        userNameText.setText(SpUtil.getAsString(getContext(), "user", "user_name"));
        signedDrawerEles.setVisibility(android.view.View.VISIBLE);
        signOutText.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void showUnsignView() {
        siAndSuLinear.setVisibility(android.view.View.VISIBLE);
        userNameText.setVisibility(android.view.View.GONE);
        signedDrawerEles.setVisibility(android.view.View.GONE);
        signOutText.setVisibility(android.view.View.GONE);
    }

    /**
     * The presenter passes its cached sign-in flag. If it is true, the page is MY_TRIPS_SIGNED
     * with "?which=1" appended; if false, it is MY_TRIPS_UNSIGNED with no query.
     */
    @Override
    public void showTripsUi(boolean signedIn) {
        if (signedIn){
            showWebView(Constants.WebUrl.MY_TRIPS_SIGNED + "?which=1");
        }else {
            showWebView(Constants.WebUrl.MY_TRIPS_UNSIGNED);
        }
    }

    /**
     * Wallet, profile and account security all load the BRIDGE address and differ only in the
     * which parameter: 2, 3 and 4 respectively.
     */
    @Override
    public void showWalletUi() {
        showWebView(Constants.WebUrl.BRIDGE + "?which=2");
    }

    @Override
    public void showProfileUi() {
        showWebView(Constants.WebUrl.BRIDGE + "?which=3");
    }

    @Override
    public void showAccountSecurityUi() {
        showWebView(Constants.WebUrl.BRIDGE + "?which=4");
    }

    @Override
    public void showContactsUi() {
        // ContactActivity gets index 0 here and index 1 from showReferEarnUi.
        showContactAndRefer(0);
    }

    @Override
    public void showReferEarnUi() {
        showContactAndRefer(1);
    }

    @Override
    public void showFeedBackUi() {
        showWebView(Constants.WebUrl.FEED_BACK);
    }

    @Override
    public void showContactUsUi() {
        showWebView(Constants.WebUrl.CONTACT_US);
    }

    @Override
    public void showAboutUsUi() {
        showWebView(Constants.WebUrl.ABOUT);
    }

    /**
     * Every web destination goes through this method, which passes the address under the "url" key
     * of the extras bundle.
     */
    private void showWebView(String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        mStartActivity(HybridWebActivity.class, bundle);
    }

    /**
     * The index goes under the "which" key, the same name the web pages use as a query parameter,
     * but here as an int extra.
     */
    private void showContactAndRefer(int which){
        Bundle bundle = new Bundle();
        bundle.putInt("which", which);
        mStartActivity(ContactActivity.class, bundle);
    }
}
