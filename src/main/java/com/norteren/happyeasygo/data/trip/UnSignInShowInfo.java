/*
 * Bundles eleven display values into one Serializable object: the constructor sets them once,
 * getters read them back, and no method changes them.
 */
package com.norteren.happyeasygo.data.trip;

import java.io.Serializable;

/** The trip and price shown to a traveller who books without signing in. */
public class UnSignInShowInfo implements Serializable {
    private String priceName;
    private String fromDetail;
    private String toDetail;
    private String departInfo;
    private boolean isRoundTrip;
    private String returnInfo;
    /**
     * initPrice and sellingPrice are kept exactly as given; nothing here derives one from the
     * other or from dis.
     */
    private int initPrice;
    private int sellingPrice;
    private int dis;
    private int type;
    private int cashBackAmount;

    /**
     * Arguments are positional: the first four Strings and the last five ints share types, so
     * swapping two of them compiles and silently shows wrong values.
     */
    public UnSignInShowInfo(String priceName, String fromDetail, String toDetail, String departInfo, boolean isRoundTrip,
                            String returnInfo, int initPrice, int sellingPrice, int dis, int type, int cashBackAmount) {
        this.priceName = priceName;
        this.fromDetail = fromDetail;
        this.toDetail = toDetail;
        this.departInfo = departInfo;
        this.isRoundTrip = isRoundTrip;
        this.returnInfo = returnInfo;
        this.initPrice = initPrice;
        this.sellingPrice = sellingPrice;
        this.dis = dis;
        this.type = type;
        this.cashBackAmount = cashBackAmount;
    }

    public String getPriceName() {
        return priceName;
    }

    public String getFromDetail() {
        return fromDetail;
    }

    public String getToDetail() {
        return toDetail;
    }

    public String getDepartInfo() {
        return departInfo;
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public int getInitPrice() {
        return initPrice;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public int getDis() {
        return dis;
    }

    public int getType() {
        return type;
    }

    public int getCashBackAmount() {
        return cashBackAmount;
    }
}
