/*
 * Read-only holder for insurance offer data. It carries flags for whether travel and health cover
 * are shown and whether they are bound by default or forced, a total, days and a tax rate, a
 * message for when there is no insurance, the product options, and the health plans with their
 * benefits. It has no setters, and unlike most beans here it is not Serializable.
 */
package com.norteren.happyeasygo.bean;

import java.util.List;

import com.norteren.happyeasygo.data.healthinsurance.HealthBenefit;
import com.norteren.happyeasygo.data.healthinsurance.HealthInsurance;

public class InsuranceInfo {
    private boolean hasInsurance;
    private boolean insuranceShow;
    private boolean healthShow;
    private boolean defaultBinding;
    private boolean forcedBinding;
    /**
     * tdis is a double while total and days are ints; nothing here converts between them.
     */
    private double tdis;
    private int total;
    private int days;
    /**
     * The tax rate is kept as text, not as a number.
     */
    private String taxRate;
    private String noInsuranceMsg;
    private List<ProductInfoListBean> productInfoList;
    private List<HealthBenefit> benefits;
    private List<HealthInsurance> healthInsuranceList;

    public List<HealthBenefit> getBenefits() {
        return benefits;
    }

    public List<HealthInsurance> getHealthInsuranceList() {
        return healthInsuranceList;
    }

    public boolean isHasInsurance() {
        return hasInsurance;
    }

    public boolean isInsuranceShow() {
        return insuranceShow;
    }

    public boolean isHealthShow() {
        return healthShow;
    }

    public boolean isDefaultBinding() {
        return defaultBinding;
    }

    public boolean isForcedBinding() {
        return forcedBinding;
    }

    public double getTdis() {
        return tdis;
    }

    public int getTotal() {
        return total;
    }

    public int getDays() {
        return days;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public String getNoInsuranceMsg() {
        return noInsuranceMsg;
    }

    public List<ProductInfoListBean> getProductInfoList() {
        return productInfoList;
    }

    /**
     * One insurance option: an int value, its price and discounted price, cancellation and delay
     * amounts, a boolean flag, and two links held as text, all read-only.
     */
    public static class ProductInfoListBean {
        private int value;
        private double price;
        private double disPrice;
        private double cancellationAmount;
        private double delayAmount;
        private boolean tataInsurance;
        private String tcUrl;
        private String allBenefitsUrl;

        public int getValue() {
            return value;
        }

        public double getPrice() {
            return price;
        }

        public double getDisPrice() {
            return disPrice;
        }

        public double getCancellationAmount() {
            return cancellationAmount;
        }

        public double getDelayAmount() {
            return delayAmount;
        }

        public boolean isTataInsurance() {
            return tataInsurance;
        }

        public String getTcUrl() {
            return tcUrl;
        }

        public String getAllBenefitsUrl() {
            return allBenefitsUrl;
        }
    }
}
