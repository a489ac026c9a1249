/*
 * Holds the integer code parsed from requestIsRegisterAndOtp's reply data.
 */
package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

public class SendRegisterOTp implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
