/*
 * Serializable coupon entry: a read-only code plus a selected flag that callers toggle through
 * setSelectCheckBox; it is false until set.
 */
package com.norteren.happyeasygo.traveller;

import java.io.Serializable;

public class TravellerCoupon implements Serializable {
    private String couponCode;
    private boolean selectCheckBox;

    public String getCouponCode() {
        return couponCode;
    }

    public boolean isSelectCheckBox() {
        return selectCheckBox;
    }

    public void setSelectCheckBox(boolean selectCheckBox) {
        this.selectCheckBox = selectCheckBox;
    }
}
