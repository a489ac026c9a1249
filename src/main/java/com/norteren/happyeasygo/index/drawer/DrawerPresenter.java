/*
 * Decides what the drawer shows. start() sets the version name, works out from the stored user id
 * whether someone is signed in, and chooses the layout. Some actions record a tracking event
 * through TrackUtil before asking the view to open a screen. isSignedIn is cached by start(), so
 * checkTrip uses the state from the most recent start. Sign-out clears the user and cookies and
 * then reruns start(), whatever the server returned.
 */
package com.norteren.happyeasygo.index.drawer;

import android.content.Context;

import com.norteren.heglibrary.common.SpUtil;
import com.norteren.heglibrary.common.SysUtil;
import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.util.HybridUtil;
import com.norteren.happyeasygo.util.TrackUtil;

public class DrawerPresenter implements DrawerContract.Presenter {

    private UserDataSource userDataSource;
    private DrawerContract.View view;
    private Context context;
    private boolean isSignedIn;

    /**
     * Calling view.setPresenter here means constructing the presenter is what attaches it to the
     * fragment.
     */
    public DrawerPresenter(Context context, UserDataSource userDataSource, DrawerContract.View view) {
        view.setPresenter(this);
        this.context = context;
        this.userDataSource = userDataSource;
        this.view = view;
    }

    @Override
    public void start() {
        view.showVersionName(SysUtil.getVersionName(context));
        // Any stored user_id other than the empty string counts as signed in.
        isSignedIn = !"".equals(SpUtil.getAsString(context, "user", "user_id"));
        if (isSignedIn){
            view.showSignedView();
        }else {
            view.showUnsignView();
        }
    }

    @Override
    public void signIn() {
        view.showSignInUi();
    }

    @Override
    public void signUp() {
        view.showSignUpUi();
    }

    @Override
    public void checkTrip() {
        TrackUtil.trackNorEvent(context, Adjust.getInstance().getHome_trip());
        // Passes the flag cached by start() so the view can choose the signed or unsigned trips
        // page.
        view.showTripsUi(isSignedIn);
    }

    @Override
    public void checkWallet() {
        TrackUtil.trackNorEvent(context, Adjust.getInstance().getHome_wallet());
        view.showWalletUi();
    }

    @Override
    public void checkProfile() {
        view.showProfileUi();
    }

    @Override
    public void checkAccountSecurity() {
        view.showAccountSecurityUi();
    }

    @Override
    public void checkContacts() {
        TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_mycontact());
        view.showContactsUi();
    }

    @Override
    public void checkReferEarn() {
        TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_refer());
        view.showReferEarnUi();
    }

    @Override
    public void feedback() {
        view.showFeedBackUi();
    }

    @Override
    public void contactUs() {
        view.showContactUsUi();
    }

    @Override
    public void aboutUs() {
        TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_aboutus());
        view.showAboutUsUi();
    }

    @Override
    public void signOut() {
        // The dialog stays up until afterSignOut, which both callbacks reach.
        view.setLoadingIndicator(true);
        userDataSource.signOut(new UserDataSource.SignOutCallback() {
            @Override
            public void succ() {
                afterSignOut();
            }

            @Override
            public void fail() {
                afterSignOut();
            }
        });
    }

    /**
     * Local state is cleared even when the remote sign-out fails; the final start() reads user_id
     * again and redraws the drawer.
     */
    private void afterSignOut(){
        userDataSource.clearUser();
        HybridUtil.clearCookies(context);
        view.setLoadingIndicator(false);
        start();
    }

}
