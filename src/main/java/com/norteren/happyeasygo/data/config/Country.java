/*
 * Serializable, read-only country entry pairing a region code with a country name, loaded into
 * ConfigRepository's cached list.
 */
package com.norteren.happyeasygo.data.config;

import java.io.Serializable;

public class Country implements Serializable {
    private String regionCode;
    private String countryName;

    public String getRegionCode() {
        return regionCode;
    }

    public String getCountryName() {
        return countryName;
    }
}
