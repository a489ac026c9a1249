/*
 * Defines the drawer's view/presenter pair: the presenter takes user actions and answers by
 * calling one View method, which either opens a screen or switches between the signed-in and
 * signed-out layouts. The view receives its presenter through setPresenter, and the presenter
 * shows progress through setLoadingIndicator; both come from BaseView.
 */
package com.norteren.happyeasygo.index.drawer;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;

public interface DrawerContract {

    interface View extends BaseView<Presenter> {
        //显示版本号
        void showVersionName(String versionName);
        //显示登录页
        void showSignInUi();
        //显示注册页
        void showSignUpUi();
        //显示登录后的布局
        void showSignedView();
        //显示登录前的布局
        void showUnsignView();
        //显示我的行程
        void showTripsUi(boolean signedIn);
        //显示钱包页
        void showWalletUi();
        //显示个人资料
        void showProfileUi();
        //显示账号安全
        void showAccountSecurityUi();
        //显示我的朋友和推荐和赚取页
        void showContactsUi();
        /**
         * The fragment sends this to the same contact screen as showContactsUi and selects it with
         * index 1.
         */
        void showReferEarnUi();
        //显示反馈页
        void showFeedBackUi();
        //显示联系我们页
        void showContactUsUi();
        //显示关于我们页
        void showAboutUsUi();
    }

    interface Presenter extends BasePresenter {
        //显示登录页
        void signIn();
        //显示注册页
        void signUp();
        //显示我的行程
        void checkTrip();
        //显示钱包页
        void checkWallet();
        //显示个人资料
        void checkProfile();
        //显示账号安全
        void checkAccountSecurity();
        //显示我的朋友和推荐页
        void checkContacts();
        //显示邀请和赚取页
        void checkReferEarn();
        //显示反馈页
        void feedback();
        //显示联系我们页
        void contactUs();
        //显示关于我们页
        void aboutUs();

        /**
         * Ends the session; the presenter clears local user data and redraws the layout whether
         * the remote call succeeds or fails.
         */
        void signOut();
    }
}
