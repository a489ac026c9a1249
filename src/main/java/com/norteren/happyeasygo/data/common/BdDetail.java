/*
 * Serializable pairing of a commodity name with a double amount; only getters exist, so nothing
 * here sets them.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class BdDetail implements Serializable {
    private String commodityName;
    private double amount;

    public String getCommodityName() {
        return commodityName;
    }

    public double getAmount() {
        return amount;
    }
}
