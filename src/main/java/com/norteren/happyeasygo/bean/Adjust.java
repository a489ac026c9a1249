package com.norteren.happyeasygo.bean;

/** Names of the tracked events. */
public class Adjust {
    private static final Adjust INSTANCE = new Adjust();
    private String mTrip_change_confirm = "trip_change_confirm";
    private String mTrip_change_confirmsuccess = "trip_change_confirmsuccess";
    private String mTrip_change_cancel = "trip_change_cancel";

    public static Adjust getInstance() {
        return INSTANCE;
    }

    public String getMTrip_change_confirm() {
        return mTrip_change_confirm;
    }

    public String getMTrip_change_confirmsuccess() {
        return mTrip_change_confirmsuccess;
    }

    public String getMTrip_change_cancel() {
        return mTrip_change_cancel;
    }
}
