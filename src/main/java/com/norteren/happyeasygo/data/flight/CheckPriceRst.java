/*
 * Serializable result of a price check: a read-only code and proceed flag, plus
 * getCheckPriceRstTime, the one field a caller can set, whose getter is named
 * getGetCheckPriceRstTime.
 */
package com.norteren.happyeasygo.data.flight;

import java.io.Serializable;

public class CheckPriceRst implements Serializable {
    private int code;
    private boolean proceed;
    private int getCheckPriceRstTime;

    public int getCode() {
        return code;
    }

    public boolean isProceed() {
        return proceed;
    }

    public int getGetCheckPriceRstTime() {
        return getCheckPriceRstTime;
    }

    public void setGetCheckPriceRstTime(int getCheckPriceRstTime) {
        this.getCheckPriceRstTime = getCheckPriceRstTime;
    }
}
