/*
 * Holds the account fields that signInByOtherAccount parses from its reply's data.
 * User.convertOtherAccountUser copies all six into a User, leaving that User's password and
 * sign-up fields null.
 */
package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

public class LoginByOtherAccountUser implements Serializable {
    private String userId;
    private String userName;
    private String email;
    private String phone;
    private String token;
    private User.UserInfoBean userInfo;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public User.UserInfoBean getUserInfo() {
        return userInfo;
    }
}
