/*
 * Pairs the account page's screen with its presenter. AccountCenterFragment implements View and
 * forwards each tap to a Presenter method. The View methods are what the page can be asked to
 * show. Each result method carries a success flag, the new value and a message to toast.
 */
package com.norteren.happyeasygo.setting;

import com.norteren.happyeasygo.base.BasePresenter;
import com.norteren.happyeasygo.base.BaseView;
import com.norteren.happyeasygo.data.user.User;

public interface AccountCenterContract {

    /**
     * showChangeSexResult takes the sex as an int, while showUserInfo reads it from the User as a
     * string.
     */
    interface View extends BaseView<Presenter> {
        void showChangeEmailUI(boolean hasEmail);

        void showChangePwd();

        void showChangeName();

        void showGenderWindow();

        void showBirthdayWindow(String birthDate);

        void showChangeBirthdayResult(boolean succ, String time, String msg);

        void showUserInfo(User user);

        void showChangeSexResult(boolean succ, int sex, String msg);

        void showChangeSexError(String msg);

        void showModifyPhone();

        void showChangeJob();

        void showChangeJobResult(boolean succ, String job, String msg);

        void showMe();
    }

    /**
     * changeSex receives 1 or 2 when it is called from the fragment's gender dialog, which passes
     * the picked index plus one.
     */
    interface Presenter extends BasePresenter {
        void changeEmail();

        void changePassword();

        void changeName();

        void changeGender();

        void checkDate();

        void changeBirthdayDate(String time);

        void getMyUserInfo();

        void signOut();

        void changeSex(int sexImg);

        void modifyPhone();

        void showChangeJob();

        void changeJob(String job);
    }
}
