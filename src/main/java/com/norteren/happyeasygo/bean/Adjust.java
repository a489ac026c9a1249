package com.norteren.happyeasygo.bean;

/** The tracking event names the screens report through TrackUtil. */
public class Adjust {

    private static final Adjust INSTANCE = new Adjust();

    public static Adjust getInstance() {
        return INSTANCE;
    }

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
