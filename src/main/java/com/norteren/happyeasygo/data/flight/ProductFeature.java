/*
 * Holds the texts of one product feature as received, all as Strings; only the subtitle can be
 * changed after building.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

public class ProductFeature implements Serializable {
    private String proType;
    private String feature;
    private String subTitle;
    private String description;
    private String featureIcon;

    public String getProType() {
        return proType;
    }

    public String getFeature() {
        return feature;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getFeatureIcon() {
        return featureIcon;
    }

    /**
     * Returns the empty string for a null subtitle, so callers need no null check; any other value
     * passes through unchanged.
     */
    public String getSafeSubTitle() {
        return subTitle == null ? "" : subTitle;
    }
}
