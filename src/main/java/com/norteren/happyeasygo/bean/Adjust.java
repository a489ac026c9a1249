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

    public String getFlight_result_empty() {
        return "Flight_result_empty";
    }

    public String getFlight_result_error() {
        return "Flight_result_error";
    }

    public String getFlight_result_priceup() {
        return "Flight_result_priceup";
    }

    public String getFlight_result_pricedown() {
        return "Flight_result_pricedown";
    }

    public String getFlight_result_time() {
        return "Flight_result_time";
    }

    public String getFlight_result_duration() {
        return "Flight_result_duration";
    }

    public String getFlight_result_Cashback() {
        return "Flight_result_Cashback";
    }

    public String getFlight_result_selectairline() {
        return "Flight_result_selectairline";
    }

    public String getFlight_result_calendar() {
        return "Flight_result_calendar";
    }
}
