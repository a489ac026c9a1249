package com.norteren.happyeasygo.data.addons.requestparams;

import java.util.ArrayList;
import java.util.List;

/** The chosen add-ons: per segment, the passengers with their meal, extra baggage and seat. */
public class AddOnsSubmit {
    private final String token;
    private final String addonSwitchToken;
    private final List<ArrayList<AddOnsPassenger>> segments;

    public AddOnsSubmit(String token, String addonSwitchToken, List<ArrayList<AddOnsPassenger>> segments) {
        this.token = token;
        this.addonSwitchToken = addonSwitchToken;
        this.segments = segments;
    }
}
