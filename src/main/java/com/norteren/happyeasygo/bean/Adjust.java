/*
 * Supplies tracking event names as fixed string literals through one shared instance. Every getter
 * takes no arguments, reads no state and returns the same literal on each call, so callers may
 * compare results with equals or cache them. The getters are grouped under the prefixes
 * Hotel_query, Signin, Flight_confirm, Home, PCenter, Flight_result, trip_change, Ad_App,
 * Flight_query, Flight_travellers, Signup and AC_Shake_Share.
 */
package com.norteren.happyeasygo.bean;

/** The tracking event names the screens report through TrackUtil. */
public class Adjust {

    /**
     * Created eagerly when the class loads; the class holds no fields, so sharing one instance
     * carries no state between callers.
     */
    private static final Adjust INSTANCE = new Adjust();

    /**
     * Returns that same instance on every call; the class also keeps the default public
     * constructor, and a separate instance returns identical names.
     */
    public static Adjust getInstance() {
        return INSTANCE;
    }

    /**
     * Ten numbered getters, promlist1 to promlist10, differ only in the trailing number of the
     * returned name, which matches the getter's suffix.
     */
    public String getHotel_query_promlist1() {
        return "Hotel_query_promlist1";
    }

    public String getHotel_query_promlist2() {
        return "Hotel_query_promlist2";
    }

    public String getHotel_query_promlist3() {
        return "Hotel_query_promlist3";
    }

    public String getHotel_query_promlist4() {
        return "Hotel_query_promlist4";
    }

    public String getHotel_query_promlist5() {
        return "Hotel_query_promlist5";
    }

    public String getHotel_query_promlist6() {
        return "Hotel_query_promlist6";
    }

    public String getHotel_query_promlist7() {
        return "Hotel_query_promlist7";
    }

    public String getHotel_query_promlist8() {
        return "Hotel_query_promlist8";
    }

    public String getHotel_query_promlist9() {
        return "Hotel_query_promlist9";
    }

    public String getHotel_query_promlist10() {
        return "Hotel_query_promlist10";
    }

    /**
     * The remaining Hotel_query names are destination, checkdate, room, search and listviewall,
     * each the getter name without its get prefix.
     */
    public String getHotel_query_destination() {
        return "Hotel_query_destination";
    }

    public String getHotel_query_checkdate() {
        return "Hotel_query_checkdate";
    }

    public String getHotel_query_room() {
        return "Hotel_query_room";
    }

    public String getHotel_query_search() {
        return "Hotel_query_search";
    }

    public String getHotel_query_listviewall() {
        return "Hotel_query_listviewall";
    }

    public String getSignin_signinsuccess() {
        return "Signin_signinsuccess";
    }

    /**
     * The Flight_confirm names here and the later referclick and register share one prefix but sit
     * in two places in the class; callers reach them by method name, so the order has no effect.
     */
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

    /**
     * Home_trip and Home_wallet are the only Home names.
     */
    public String getHome_trip() {
        return "Home_trip";
    }

    public String getHome_wallet() {
        return "Home_wallet";
    }

    /**
     * The PCenter_setting names come in pairs for gender and birthday, an action name followed by
     * a donesuccess name, and signout likewise pairs with signoutsuccess.
     */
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

    /**
     * The Flight_result names are returned exactly as written, so casing such as the capital C in
     * Cashback is part of the name.
     */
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

    /**
     * These three return names starting with lowercase trip_, not MTrip_, so the event name cannot
     * be rebuilt from the method name.
     */
    public String getMTrip_change_confirm() {
        return "trip_change_confirm";
    }

    public String getMTrip_change_confirmsuccess() {
        return "trip_change_confirmsuccess";
    }

    public String getMTrip_change_cancel() {
        return "trip_change_cancel";
    }

    public String getAd_App_homepopupoff() {
        return "Ad_App_homepopupoff";
    }

    /**
     * Flight_query names: oneway, roundtrip, happyeasysearch, nonstoponly, swichcity, departcity,
     * arrivalcity and listviewall, each spelled exactly as in the getter.
     */
    public String getFlight_query_oneway() {
        return "Flight_query_oneway";
    }

    public String getFlight_query_roundtrip() {
        return "Flight_query_roundtrip";
    }

    public String getFlight_query_happyeasysearch() {
        return "Flight_query_happyeasysearch";
    }

    public String getFlight_query_nonstoponly() {
        return "Flight_query_nonstoponly";
    }

    public String getFlight_query_swichcity() {
        return "Flight_query_swichcity";
    }

    public String getFlight_query_departcity() {
        return "Flight_query_departcity";
    }

    public String getFlight_query_arrivalcity() {
        return "Flight_query_arrivalcity";
    }

    public String getFlight_query_listviewall() {
        return "Flight_query_listviewall";
    }

    /**
     * A second run of ten numbered names, as with Hotel_query, here under Flight_query; promlist5
     * returns Flight_query_promlist5.
     */
    public String getFlight_query_promlist1() {
        return "Flight_query_promlist1";
    }

    public String getFlight_query_promlist2() {
        return "Flight_query_promlist2";
    }

    public String getFlight_query_promlist3() {
        return "Flight_query_promlist3";
    }

    public String getFlight_query_promlist4() {
        return "Flight_query_promlist4";
    }

    public String getFlight_query_promlist5() {
        return "Flight_query_promlist5";
    }

    public String getFlight_query_promlist6() {
        return "Flight_query_promlist6";
    }

    public String getFlight_query_promlist7() {
        return "Flight_query_promlist7";
    }

    public String getFlight_query_promlist8() {
        return "Flight_query_promlist8";
    }

    public String getFlight_query_promlist9() {
        return "Flight_query_promlist9";
    }

    public String getFlight_query_promlist10() {
        return "Flight_query_promlist10";
    }

    public String getFlight_confirm_referclick() {
        return "Flight_confirm_referclick";
    }

    public String getFlight_confirm_register() {
        return "Flight_confirm_register";
    }

    /**
     * Flight_travellers names, from checkpricefail through passenger_select, each returned as the
     * getter name minus get.
     */
    public String getFlight_travellers_checkpricefail() {
        return "Flight_travellers_checkpricefail";
    }

    public String getFlight_travellers_couponapply() {
        return "Flight_travellers_couponapply";
    }

    public String getFlight_travellers_couponapplysuccess() {
        return "Flight_travellers_couponapplysuccess";
    }

    public String getFlight_travellers_gst() {
        return "Flight_travellers_gst";
    }

    public String getFlight_travellers_insurancedetails() {
        return "Flight_travellers_insurancedetails";
    }

    public String getFlight_travellers_insuranceno() {
        return "Flight_travellers_insuranceno";
    }

    public String getFlight_travellers_insuranceyes() {
        return "Flight_travellers_insuranceyes";
    }

    public String getFlight_travellers_passenger_select() {
        return "Flight_travellers_passenger_select";
    }

    /**
     * In the Signup names, otp pairs with otpsuccess and signup with signupsuccess, while
     * continue_old and continue_new are separate names.
     */
    public String getSignup_invitecode() {
        return "Signup_invitecode";
    }

    public String getSignup_old_login() {
        return "Signup_old_login";
    }

    public String getSignup_otp() {
        return "Signup_otp";
    }

    public String getSignup_otpsuccess() {
        return "Signup_otpsuccess";
    }

    public String getSignup_signup() {
        return "Signup_signup";
    }

    public String getSignup_continue_old() {
        return "Signup_continue_old";
    }

    public String getSignup_continue_new() {
        return "Signup_continue_new";
    }

    public String getSignup_signupreferral() {
        return "Signup_signupreferral";
    }

    public String getSignup_signupsuccess() {
        return "Signup_signupsuccess";
    }

    /**
     * These two getters begin with get_, but the returned names have no leading underscore:
     * Flight_travellers_createOrder and its success name.
     */
    public String get_Flight_travellers_createOrder() {
        return "Flight_travellers_createOrder";
    }

    public String get_Flight_travellers_createOrdersuccess() {
        return "Flight_travellers_createOrdersuccess";
    }

    /**
     * Four AC_Shake_Share names that differ only in their last part.
     */
    public String getAC_Shake_Share_SMS() {
        return "AC_Shake_Share_SMS";
    }

    public String getAC_Shake_Share_WhatsApp() {
        return "AC_Shake_Share_WhatsApp";
    }

    public String getAC_Shake_Share_Messenger() {
        return "AC_Shake_Share_Messenger";
    }

    public String getAC_Shake_Share_More() {
        return "AC_Shake_Share_More";
    }
}
