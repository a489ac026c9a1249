/*
 * Runs the account settings screen: it fetches the signed-in user's profile through
 * UserDataSource, shows it, and merges it into the User object stored under the "user" group. If
 * the fetch fails, it shows that stored copy instead. Birthday, sex and job edits go through
 * changeUserInfo with a field key and report back to the view. Sign-out clears the user whether or
 * not the remote call succeeds. localUser is filled only inside getMyUserInfo's callbacks, so
 * checkDate can offer a stored birthday only after start() has run and its callback has returned.
 */
package com.norteren.happyeasygo.setting;

import android.content.Context;
import android.text.TextUtils;

import com.norteren.happyeasygo.bean.Adjust;
import com.norteren.happyeasygo.data.user.User;
import com.norteren.happyeasygo.data.user.UserDataSource;
import com.norteren.happyeasygo.event.SignOutEvent;
import com.norteren.happyeasygo.util.HybridUtil;
import com.norteren.happyeasygo.util.TrackUtil;
import com.norteren.heglibrary.common.SpUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Each edit method shows the loading indicator if needed, calls the data source, and hides the
 * indicator in both callback branches before reporting the outcome to the view.
 */
public class AccountCenterPresenter implements AccountCenterContract.Presenter{

    private AccountCenterContract.View view;

    private Context context;

    private UserDataSource userDataSource;

    /**
     * Last User read from the local store, refreshed by loadLocalUserInfo and saveNewUser; it
     * stays null until one of them finds a stored object.
     */
    private User localUser = null;

    public AccountCenterPresenter(AccountCenterContract.View view,
                                  UserDataSource userDataSource, Context context){
        this.context = context;
        view.setPresenter(this);
        this.view = view;
        this.userDataSource = userDataSource;
    }

    @Override
    public void changeEmail() {
        String email = SpUtil.getAsString(context, "user", "email");
        view.showChangeEmailUI(!TextUtils.isEmpty(email));
    }

    @Override
    public void changePassword() {
        trackEvent(5);
        view.showChangePwd();
    }

    @Override
    public void changeName() {
        trackEvent(0);
        view.showChangeName();
    }

    @Override
    public void changeGender() {
        view.showGenderWindow();
    }

    @Override
    public void checkDate() {
        // Falls back to "" when no local user or info bean exists yet, so the picker always
        // receives a non-null string.
        String birthDate = "";
        if (localUser != null){
            User.UserInfoBean userInfoBean = localUser.getMyUserInfo();
            if (userInfoBean != null){
                birthDate = userInfoBean.getBirthDate();
            }
        }
        view.showBirthdayWindow(birthDate);
    }

    @Override
    public void changeBirthdayDate(final String time) {
        // Event 3 is logged when the request starts and event 4 only on success, so the gap
        // between the two counts failed or abandoned attempts.
        trackEvent(3);
        view.setLoadingIndicator(true);
        userDataSource.changeUserInfo("birthDate",
                time, new UserDataSource.ChangeUserInfoCallBack() {
                    @Override
                    public void succ(String msg) {
                        view.setLoadingIndicator(false);
                        // The requested time is echoed back in both branches so the view can apply
                        // or discard it without keeping its own copy.
                        view.showChangeBirthdayResult(true, time, msg);
                        trackEvent(4);
                    }

                    @Override
                    public void fail(String errorMsg) {
                        view.setLoadingIndicator(false);
                        view.showChangeBirthdayResult(false, time, errorMsg);
                    }
                });
    }

    @Override
    public void getMyUserInfo() {
        view.setLoadingIndicator(true);
        // The remote request uses the id saved in the "user" group at sign-in.
        String userId = SpUtil.getAsString(context, "user", "user_id");
        userDataSource.getUserInfo(userId, new UserDataSource.GetUserInfoCallBack() {
            @Override
            public void succ(User user) {
                view.setLoadingIndicator(false);
                view.showUserInfo(user);
                // The merge runs after the view update, so a failed local save never blocks
                // showing fresh data.
                saveNewUser(user);
            }

            @Override
            public void fail(String errorMsg) {
                view.setLoadingIndicator(false);
                // On network failure the stored copy is shown instead, if one can be read.
                loadLocalUserInfo();
            }
        });
    }

    private void loadLocalUserInfo(){
        try {
            // Any read or cast failure is caught, leaving localUser as it was and the view
            // unchanged.
            localUser = (User) SpUtil.readObject(context, "user", "userInfo");
            if (localUser != null){
                view.showUserInfo(localUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveNewUser(User user){
        try {
            // Re-reads the stored object, replacing localUser, so the merge always starts from
            // what is persisted; if nothing is stored, the fresh user is not saved at all.
            localUser = (User) SpUtil.readObject(context, "user", "userInfo");
            if (localUser != null && user != null){
                User.UserInfoBean newInfo = user.getMyUserInfo();
                User.UserInfoBean localInfo = localUser.getMyUserInfo();
                // When either info bean is missing, the stored object is saved back unchanged.
                if (localInfo != null && newInfo != null){
                    localUser.setUserName(newInfo.getUserName());
                    localUser.setPhone(newInfo.getCellphone());
                    localUser.setEmail(newInfo.getEmail());
                    // String concatenation turns the id into text whatever its type, e.g. 42
                    // becomes "42".
                    localUser.setMyUserId("" + newInfo.getMyUserId());
                    localUser.setInviteCode(newInfo.getInviteCode());

                    localInfo.setSex(newInfo.getSex());
                    localInfo.setInviteCode(newInfo.getInviteCode());
                    localInfo.setFirstName(newInfo.getFirstName());
                    localInfo.setLastName(newInfo.getLastName());
                    localInfo.setCellphone(newInfo.getCellphone());
                    localInfo.setBirthDate(newInfo.getBirthDate());
                    localInfo.setUserName(newInfo.getUserName());
                    localInfo.setPhoneConfirmed(newInfo.isPhoneConfirmed());
                    localInfo.setEmailConfirmed(newInfo.isEmailConfirmed());
                    localInfo.setJob(newInfo.getJob());
                }
                // Persisting localUser also makes the merged values the ones checkDate reads.
                SpUtil.saveObject(context, "user", "userInfo", localUser);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void signOut() {
        trackEvent(6);
        view.setLoadingIndicator(true);
        // Event 7 is logged only when the remote call succeeds, but afterSignOut runs on both
        // paths, so the local session is always cleared.
        userDataSource.signOut(new UserDataSource.SignOutCallback() {
            @Override
            public void succ() {
                trackEvent(7);
                afterSignOut();
            }

            @Override
            public void fail() {
                afterSignOut();
            }
        });
    }

    @Override
    public void changeSex(final int sexImg) {
        trackEvent(1);
        // The int is sent as text, e.g. 1 becomes "1"; on success the same int is also stored
        // under "imgHead" in the "user" group.
        userDataSource.changeUserInfo("sex", "" + sexImg,
                new UserDataSource.ChangeUserInfoCallBack() {
                    @Override
                    public void succ(String msg) {
                        trackEvent(2);
                        SpUtil.put(context, "user", "imgHead", sexImg);
                        view.setLoadingIndicator(false);
                        view.showChangeSexResult(true, sexImg, msg);
                    }

                    @Override
                    public void fail(String errorMsg) {
                        view.setLoadingIndicator(false);
                        view.showChangeSexError(errorMsg);
                    }
                });
    }

    @Override
    public void modifyPhone() {
        view.showModifyPhone();
    }

    @Override
    public void showChangeJob() {
        view.showChangeJob();
    }

    // Saved like birthday and sex.
    @Override
    public void changeJob(final String job) {
        view.setLoadingIndicator(true);
        // Unlike birthday and sex, no tracking event is logged for job changes.
        userDataSource.changeUserInfo("job", job, new UserDataSource.ChangeUserInfoCallBack() {
            @Override
            public void succ(String msg) {
                view.setLoadingIndicator(false);
                view.showChangeJobResult(true, job, msg);
            }

            @Override
            public void fail(String errorMsg) {
                view.setLoadingIndicator(false);
                view.showChangeJobResult(false, job, errorMsg);
            }
        });
    }

    @Override
    public void start() {
        // Loading the profile on start is what makes localUser available to checkDate later.
        getMyUserInfo();
    }

    // 0 name, 1 gender, 2 gender done, 3 birthday, 4 birthday done, 5 password, 6 sign out, 7 sign out done
    private void trackEvent(int what){
        // Any value outside 0 to 7 logs nothing.
        if (what == 0){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_name());
        }else if (what == 1){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_gender());
        }else if (what == 2){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_genderdonesuccess());
        }else if (what == 3){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_birthday());
        }else if (what == 4){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_birthdaydonesuccess());
        }else if (what == 5){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_changepsd());
        }else if (what == 6){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_signout());
        }else if (what == 7){
            TrackUtil.trackNorEvent(context, Adjust.getInstance().getPCenter_setting_signoutsuccess());
        }
    }

    private void afterSignOut(){
        view.setLoadingIndicator(false);
        // The stored user is cleared before SignOutEvent is posted on the default EventBus, so
        // subscribers that react to it see a signed-out state.
        userDataSource.clearUser();
        EventBus.getDefault().post(new SignOutEvent());
        view.showMe();
        // Web cookies are cleared last so hybrid pages do not keep the old session.
        HybridUtil.clearCookies(context);
    }

}
