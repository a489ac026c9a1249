/*
 * One sellable coupon item with its price, count and selection flag. The helpers turn missing or
 * too-small values into usable defaults.
 */
package com.norteren.happyeasygo.data.salebdcoupon;

import java.io.Serializable;
import java.math.BigDecimal;

public class SaleBDCoupon implements Serializable {
    private String masterUuid;
    private String commodityUuid;
    private String commodityName;
    private BigDecimal salePrice;
    private int couponCount;
    private String commodityisSelect;
    private BigDecimal payPricePerUnit;

    public String getMasterUuid() {
        return masterUuid;
    }

    public String getCommodityUuid() {
        return commodityUuid;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public void setCommodityisSelect(String commodityisSelect) {
        this.commodityisSelect = commodityisSelect;
    }

    public void setPayPricePerUnit(BigDecimal payPricePerUnit) {
        this.payPricePerUnit = payPricePerUnit;
    }

    /**
     * Selected only when commodityisSelect is exactly "1". A null value or any other string means
     * not selected.
     */
    public boolean isCheck() {
        return "1".equals(commodityisSelect);
    }

    public BigDecimal getSafeSalePrice() {
        // A missing price reads as zero, so totals over several items can be summed without null
        // checks.
        return salePrice == null ? BigDecimal.ZERO : salePrice;
    }

    public int getSafeBDCouponCount() {
        // Counts of zero or below read as one: couponCount 0 gives 1, and 3 gives 3.
        return Math.max(couponCount, 1);
    }
}
