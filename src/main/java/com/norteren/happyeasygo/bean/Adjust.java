package com.norteren.happyeasygo.bean;

/** The tracking event names the screens report through TrackUtil. */
public class Adjust {

    private static final Adjust INSTANCE = new Adjust();

    public static Adjust getInstance() {
        return INSTANCE;
    }

    public String getSignin_signinsuccess() {
        return "Signin_signinsuccess";
    }

    public String getFlight_confirm_signin() {
        return "Flight_confirm_signin";
    }

    public String getFlight_confirm_precbbooksign() {
        return "Flight_confirm_precbbooksign";
    }

    public String getFlight_confirm_memberbooksign() {
        return "Flight_confirm_memberbooksign";
    }

    public String getFlight_confirm_cbbooksign() {
        return "Flight_confirm_cbbooksign";
    }
}
