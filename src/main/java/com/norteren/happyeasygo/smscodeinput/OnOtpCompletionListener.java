package com.norteren.happyeasygo.smscodeinput;

public interface OnOtpCompletionListener {
    /** active: all digits of the code are entered; otp: the digits entered so far. */
    void onChangeListener(boolean active, String otp);
}
