/*
 * Parameters of the add-on search: two tokens and the passengers wrapped in a FareAddOnsAvReq.
 * Every field has a setter, but only the tokens can be read back.
 */
package com.norteren.happyeasygo.data.addons.requestparams;

public class AddOnsSearchParams implements java.io.Serializable {
    private String token;
    private String addonSwitchToken;
    private FareAddOnsAvReq fareAddonAvReq;

    public String getToken() {
        return token;
    }

    public String getAddonSwitchToken() {
        return addonSwitchToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setAddonSwitchToken(String addonSwitchToken) {
        this.addonSwitchToken = addonSwitchToken;
    }

    public void setFareAddonAvReq(FareAddOnsAvReq fareAddonAvReq) {
        this.fareAddonAvReq = fareAddonAvReq;
    }
}
