package com.norteren.happyeasygo.data.addons.requestparams;

/** Asks whether a seat of a segment (its index in the add-on search) is still free. */
public class CheckSeatRequestParams {
    private final String token;
    private final String addonSwitchToken;
    private final int segment;
    private final String seatNo;

    public CheckSeatRequestParams(String token, String addonSwitchToken, int segment, String seatNo) {
        this.token = token;
        this.addonSwitchToken = addonSwitchToken;
        this.segment = segment;
        this.seatNo = seatNo;
    }
}
