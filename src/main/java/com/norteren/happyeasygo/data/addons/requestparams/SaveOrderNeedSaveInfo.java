/*
 * Immutable holder of name, email, country code and mobile, each set once by the constructor. It
 * rides inside SaveOrders, so the contact details survive the round trip through the add-ons
 * screen.
 */
package com.norteren.happyeasygo.data.addons.requestparams;

import java.io.Serializable;

/** The contact fields kept after the order is saved from the add-ons screen. */
public class SaveOrderNeedSaveInfo implements Serializable {
    private final String name;
    private final String email;
    private final String countryCode;
    private final String mobile;

    /**
     * Values are kept as given, with no checks or formatting.
     */
    public SaveOrderNeedSaveInfo(String name, String email, String countryCode, String mobile) {
        this.name = name;
        this.email = email;
        this.countryCode = countryCode;
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getMobile() {
        return mobile;
    }
}
