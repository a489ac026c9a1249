/*
 * Serializable holder whose isEnough flag is read through isIsEnough; it is false unless set.
 */
package com.norteren.happyeasygo.data.user;

import java.io.Serializable;

public class SilverIsEnough implements Serializable {
    private boolean isEnough;
    private String errorMsg;
    private double amount;

    public boolean isIsEnough() {
        return isEnough;
    }
}
