package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

/**
 * Reply of the is-registered check that also sends the OTP; code 0 means a new user.
 */
public class SendRegisterOTp implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
