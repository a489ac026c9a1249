/*
 * Represents an account: the fields posted at sign-up, a token, and a nested UserInfoBean profile.
 * UserRepository.signUp posts a whole User as its request body, and several sign-in replies are
 * parsed into one. saveUser copies selected fields into the "user" preferences file. The two
 * static helpers read that store through isSignedIn and build a User from a
 * LoginByOtherAccountUser.
 */
package com.norteren.happyeasygo.data.user;

import android.content.Context;
import android.text.TextUtils;
import com.norteren.heglibrary.common.SpUtil;

import java.io.Serializable;

public class User implements Serializable {
    /**
     * A String id, whereas UserInfoBean.myUserId is a long; saveUser stores this String under
     * "user_id".
     */
    private String myUserId;
    private String userName;
    private String email;
    private String phone;
    /**
     * saveUser writes password only when it is non-null, so saving a User without one keeps the
     * stored password.
     */
    private String password;
    /**
     * rePassword, verCode, phoneNum and inviteCode reach the server only as part of the serialized
     * User that signUp posts.
     */
    private String rePassword;
    private String verCode;
    private String phoneNum;
    private String inviteCode;
    /**
     * Has a getter but no setter, so within this class only convertOtherAccountUser assigns it.
     */
    private String token;
    private UserInfoBean myUserInfo;

    public String getMyUserId() {
        return myUserId;
    }

    public void setMyUserId(String myUserId) {
        this.myUserId = myUserId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRePassword(String rePassword) {
        this.rePassword = rePassword;
    }

    public String getRePassword() {
        return rePassword;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getToken() {
        return token;
    }

    public UserInfoBean getMyUserInfo() {
        return myUserInfo;
    }

    /** Signed in while a user id is stored (UserRepository.saveUser writes it, clearUser removes it). */
    public static boolean isSignedIn(Context context) {
        // TextUtils.isEmpty treats both null and "" as signed out.
        return !TextUtils.isEmpty(SpUtil.getAsString(context, "user", "user_id"));
    }

    /**
     * Copies the six fields a LoginByOtherAccountUser carries and leaves the other five null, so
     * saveUser keeps any stored password. The UserInfoBean is shared by reference, not copied.
     */
    public static User convertOtherAccountUser(LoginByOtherAccountUser other) {
        User user = new User();
        user.myUserId = other.getUserId();
        user.userName = other.getUserName();
        user.email = other.getEmail();
        user.phone = other.getPhone();
        user.token = other.getToken();
        user.myUserInfo = other.getUserInfo();
        return user;
    }

    /**
     * The profile part of an account; unlike the outer User its id is a long, and it adds name
     * parts, sex, birth date, job, invite code and two confirmation flags.
     */
    public static class UserInfoBean implements Serializable {
        private long myUserId;
        private String userName;
        private String email;
        private String cellphone;
        private String firstName;
        private String lastName;
        private String sex;
        private String birthDate;
        private String job;
        private String inviteCode;
        /**
         * Both confirmation flags are false until set.
         */
        private boolean phoneConfirmed;
        private boolean emailConfirmed;

        public long getMyUserId() {
            return myUserId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getEmail() {
            return email;
        }

        public String getCellphone() {
            return cellphone;
        }

        public void setCellphone(String cellphone) {
            this.cellphone = cellphone;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthDate() {
            return birthDate;
        }

        public void setBirthDate(String birthDate) {
            this.birthDate = birthDate;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public boolean isPhoneConfirmed() {
            return phoneConfirmed;
        }

        public void setPhoneConfirmed(boolean phoneConfirmed) {
            this.phoneConfirmed = phoneConfirmed;
        }

        public boolean isEmailConfirmed() {
            return emailConfirmed;
        }

        public void setEmailConfirmed(boolean emailConfirmed) {
            this.emailConfirmed = emailConfirmed;
        }
    }
}
