/*
 * One health product in a request, named by code and type, with whether it is used. Its price and
 * discount read back as strings.
 */
package com.norteren.happyeasygo.data.healthinsurance.request;

import java.io.Serializable;

public class HealthProductInfo implements Serializable {
    private String code;
    private int type;
    private boolean use;
    private String salePrice;
    private String discount;

    public HealthProductInfo(String code, int type, boolean use) {
        this.code = code;
        this.type = type;
        this.use = use;
    }

    /**
     * Falls back to "0" when no sale price is held, so callers can parse or show it without a null
     * check. getSafeDiscount does the same for the discount.
     */
    public String getSafeSalePrice() {
        return salePrice == null ? "0" : salePrice;
    }

    public String getSafeDiscount() {
        return discount == null ? "0" : discount;
    }
}
