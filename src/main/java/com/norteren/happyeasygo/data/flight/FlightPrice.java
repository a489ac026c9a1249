/*
 * Describes one fare option for a flight: type codes, display texts, price figures and display
 * flags, each held in its own field with plain setters and, for most, getters.
 * FlightsDataSource.checkFlight and checkPrice receive one with the chosen flight, and
 * FlightConfig's total methods accept one. No setter checks, rounds or derives anything, so every
 * value stays exactly as last set, zero or null included.
 */
package com.norteren.happyeasygo.data.flight;

import com.norteren.happyeasygo.bean.ExFee;

import java.io.Serializable;

public class FlightPrice implements Serializable {
    /**
     * type and proType are plain ints set by callers, and no range is checked.
     */
    private int type;
    private int proType;
    private boolean cgf;
    /**
     * setExFee keeps the caller's ExFee object itself, so later changes to that object show here.
     */
    private ExFee exFee;
    private int referSilver;
    private String priceName;
    /**
     * saveAmount and cashBackAmount are stored on their own, and nothing here derives them from
     * the price fields.
     */
    private int saveAmount;
    private String productFeature;
    private String subTitle;
    private String termsConditions;
    private String featureIconUrl;
    private int dis;
    private boolean showOneHotelCoupon;
    /**
     * travellerNumber is only stored; no method here multiplies or divides a price by it.
     */
    private int travellerNumber;
    /**
     * allInitPrice, allSellingPrice, initPrice and sellingPrice are independent fields that
     * nothing keeps in step, so a caller who changes one figure must also set any others it
     * affects.
     */
    private int allInitPrice;
    private int allSellingPrice;
    private int initPrice;
    private int sellingPrice;
    private int cashBackAmount;
    /**
     * selectTabPos and dis, like termsConditions, have setters but no getters in this class.
     */
    private boolean selectTabPos;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getProType() {
        return proType;
    }

    public void setProType(int proType) {
        this.proType = proType;
    }

    public boolean isCgf() {
        return cgf;
    }

    public void setCgf(boolean cgf) {
        this.cgf = cgf;
    }

    public void setExFee(ExFee exFee) {
        this.exFee = exFee;
    }

    public int getReferSilver() {
        return referSilver;
    }

    public void setReferSilver(int referSilver) {
        this.referSilver = referSilver;
    }

    public String getPriceName() {
        return priceName;
    }

    public void setPriceName(String priceName) {
        this.priceName = priceName;
    }

    public int getSaveAmount() {
        return saveAmount;
    }

    public void setSaveAmount(int saveAmount) {
        this.saveAmount = saveAmount;
    }

    public String getProductFeature() {
        return productFeature;
    }

    public void setProductFeature(String productFeature) {
        this.productFeature = productFeature;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTermsConditions(String termsConditions) {
        this.termsConditions = termsConditions;
    }

    public String getFeatureIconUrl() {
        return featureIconUrl;
    }

    public void setFeatureIconUrl(String featureIconUrl) {
        this.featureIconUrl = featureIconUrl;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public boolean isShowOneHotelCoupon() {
        return showOneHotelCoupon;
    }

    public void setShowOneHotelCoupon(boolean showOneHotelCoupon) {
        this.showOneHotelCoupon = showOneHotelCoupon;
    }

    public void setTravellerNumber(int travellerNumber) {
        this.travellerNumber = travellerNumber;
    }

    public int getAllInitPrice() {
        return allInitPrice;
    }

    public void setAllInitPrice(int allInitPrice) {
        this.allInitPrice = allInitPrice;
    }

    public int getAllSellingPrice() {
        return allSellingPrice;
    }

    public void setAllSellingPrice(int allSellingPrice) {
        this.allSellingPrice = allSellingPrice;
    }

    public void setInitPrice(int initPrice) {
        this.initPrice = initPrice;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public int getCashBackAmount() {
        return cashBackAmount;
    }

    public void setCashBackAmount(int cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

    public void setSelectTabPos(boolean selectTabPos) {
        this.selectTabPos = selectTabPos;
    }
}
