/*
 * Carries every line of the price breakdown as text, along with flags for insurance, coupon use
 * and a secure check box, a type code, and a list of sale coupons. Each value has its own getter
 * and setter, so callers fill what applies and leave the rest null. Nothing here computes or
 * checks a total. It is Serializable, so it can be put in a Bundle or Intent as one object.
 */
package com.norteren.happyeasygo.bean;

/**
 * The fare breakdown shown by PriceDetailPopupWindow. Amounts are display text; meal, seat and
 * baggage prices and the totals are bare numbers. type 2: HappySilver used, 3: cashback.
 */
public class PriceDetail implements java.io.Serializable {
    /**
     * These are strings, not numbers: any formatting the caller applies passes through unchanged,
     * and nothing is parsed here.
     */
    private String baseFare;
    private String taxesFees;
    private String convenienceFees;
    /**
     * These three hold bare numbers in text form, so a reader that adds them must parse them
     * first; a null value means the item was never set.
     */
    private String mealPrice;
    private String seatPrice;
    private String baggagePrice;
    /**
     * Travel and health insurance amounts are separate, and the health discount is its own field;
     * none is netted against another here.
     */
    private String insuranceAmount;
    private String healthInsuranceAmount;
    private String healthInsuranceDiscount;
    private String customerProm;
    /**
     * The coupon amount is set independently of useCoupon; nothing keeps the two in step.
     */
    private String couponAmount;
    /**
     * HappySilver and HappyGold amounts are held apart; per the class comment, type 2 marks
     * HappySilver as used.
     */
    private String happySilver;
    private String happyGold;
    private String cashBackAmount;
    /**
     * totalPrice and showTotalPrice are two independent strings; setting one leaves the other
     * unchanged.
     */
    private String totalPrice;
    private String showTotalPrice;
    private boolean haveInsurance;
    private boolean useCoupon;
    private boolean secureCheckBox;
    /**
     * A plain int with no range check; values other than 2 and 3 carry no meaning in this class.
     */
    private int type;
    /**
     * Only a setter exists for the sale coupon list; the list is held as given, not copied.
     */
    private java.util.List<com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon> saleBDCouponList;

    public void setSaleBDCouponList(java.util.List<com.norteren.happyeasygo.data.salebdcoupon.SaleBDCoupon> saleBDCouponList) {
        this.saleBDCouponList = saleBDCouponList;
    }

    public String getBaseFare() {
        return baseFare;
    }

    public void setBaseFare(String baseFare) {
        this.baseFare = baseFare;
    }

    public String getTaxesFees() {
        return taxesFees;
    }

    public void setTaxesFees(String taxesFees) {
        this.taxesFees = taxesFees;
    }

    public String getConvenienceFees() {
        return convenienceFees;
    }

    public void setConvenienceFees(String convenienceFees) {
        this.convenienceFees = convenienceFees;
    }

    public String getMealPrice() {
        return mealPrice;
    }

    public void setMealPrice(String mealPrice) {
        this.mealPrice = mealPrice;
    }

    public String getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(String seatPrice) {
        this.seatPrice = seatPrice;
    }

    public String getBaggagePrice() {
        return baggagePrice;
    }

    public void setBaggagePrice(String baggagePrice) {
        this.baggagePrice = baggagePrice;
    }

    public String getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(String insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public String getHealthInsuranceAmount() {
        return healthInsuranceAmount;
    }

    public void setHealthInsuranceAmount(String healthInsuranceAmount) {
        this.healthInsuranceAmount = healthInsuranceAmount;
    }

    public String getHealthInsuranceDiscount() {
        return healthInsuranceDiscount;
    }

    public void setHealthInsuranceDiscount(String healthInsuranceDiscount) {
        this.healthInsuranceDiscount = healthInsuranceDiscount;
    }

    public String getCustomerProm() {
        return customerProm;
    }

    public void setCustomerProm(String customerProm) {
        this.customerProm = customerProm;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getHappySilver() {
        return happySilver;
    }

    public void setHappySilver(String happySilver) {
        this.happySilver = happySilver;
    }

    public String getHappyGold() {
        return happyGold;
    }

    public void setHappyGold(String happyGold) {
        this.happyGold = happyGold;
    }

    public String getCashBackAmount() {
        return cashBackAmount;
    }

    public void setCashBackAmount(String cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getShowTotalPrice() {
        return showTotalPrice;
    }

    public void setShowTotalPrice(String showTotalPrice) {
        this.showTotalPrice = showTotalPrice;
    }

    public boolean isHaveInsurance() {
        return haveInsurance;
    }

    public void setHaveInsurance(boolean haveInsurance) {
        this.haveInsurance = haveInsurance;
    }

    public boolean isUseCoupon() {
        return useCoupon;
    }

    /**
     * useCoupon is a plain flag; setting it to false does not clear couponAmount.
     */
    public void setUseCoupon(boolean useCoupon) {
        this.useCoupon = useCoupon;
    }

    public boolean isSecureCheckBox() {
        return secureCheckBox;
    }

    public void setSecureCheckBox(boolean secureCheckBox) {
        this.secureCheckBox = secureCheckBox;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
