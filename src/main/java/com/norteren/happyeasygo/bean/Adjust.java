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

    public String getHome_trip() {
        return "Home_trip";
    }

    public String getHome_wallet() {
        return "Home_wallet";
    }

    public String getPCenter_mycontact() {
        return "PCenter_mycontact";
    }

    public String getPCenter_refer() {
        return "PCenter_refer";
    }

    public String getPCenter_aboutus() {
        return "PCenter_aboutus";
    }

    public String getPCenter_setting_name() {
        return "PCenter_setting_name";
    }

    public String getPCenter_setting_gender() {
        return "PCenter_setting_gender";
    }

    public String getPCenter_setting_genderdonesuccess() {
        return "PCenter_setting_genderdonesuccess";
    }

    public String getPCenter_setting_birthday() {
        return "PCenter_setting_birthday";
    }

    public String getPCenter_setting_birthdaydonesuccess() {
        return "PCenter_setting_birthdaydonesuccess";
    }

    public String getPCenter_setting_changepsd() {
        return "PCenter_setting_changepsd";
    }

    public String getPCenter_setting_signout() {
        return "PCenter_setting_signout";
    }

    public String getPCenter_setting_signoutsuccess() {
        return "PCenter_setting_signoutsuccess";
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
