/*
 * Holds one health cover offer, with getters that turn null texts into empty strings, a price
 * display string, a field-by-field copy and a conversion into the HealthProductInfo request
 * object.
 */
package com.norteren.happyeasygo.data.healthinsurance;

import com.norteren.happyeasygo.data.healthinsurance.request.HealthProductInfo;

import java.io.Serializable;

/** A health cover plan sold with the booking. */
public class HealthInsurance implements Serializable {
    private String code;
    private String insuranceName;
    private int price;
    private int discount;
    private String discountCoupon;
    private String discountDescription;
    private String sellPoint;
    private String tncUrl;
    private boolean check;

    public int getHealthInsurancePrice() {
        return price;
    }

    public String getGetInsurancePriceStr() {
        // A price of 499 gives "₹ 499": the rupee sign, a space, then the whole number.
        return "\u20B9 " + price;
    }

    /**
     * Copies all nine fields, check included, so the copy starts with the same selection and is
     * toggled separately from the original afterwards.
     */
    public HealthInsurance toNewHealthInsurance() {
        HealthInsurance h = new HealthInsurance();
        h.code = code;
        h.insuranceName = insuranceName;
        h.price = price;
        h.discount = discount;
        h.discountCoupon = discountCoupon;
        h.discountDescription = discountDescription;
        h.sellPoint = sellPoint;
        h.tncUrl = tncUrl;
        h.check = check;
        return h;
    }

    public HealthProductInfo toHealthHealthProductInfo(boolean useDiscount) {
        // The cover's code goes with the caller's useDiscount flag, and the middle argument is
        // always 3.
        return new HealthProductInfo(code, 3, useDiscount);
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getSafeDiscount() {
        return discount;
    }

    public String getSellPoint() {
        return sellPoint;
    }

    public String getTncUrl() {
        return tncUrl;
    }

    public String getDiscountCoupon() {
        return discountCoupon;
    }

    /**
     * Here and in getSafeDiscountDescription a null value reads as the empty string, while
     * getDiscountCoupon returns the raw value.
     */
    public String getSafeDiscountCoupon() {
        return discountCoupon == null ? "" : discountCoupon;
    }

    public String getSafeDiscountDescription() {
        return discountDescription == null ? "" : discountDescription;
    }

    public String getInsuranceName() {
        return insuranceName;
    }
}
