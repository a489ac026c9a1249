/*
 * Immutable holder for the health plan picker, filled once through the constructor and read back
 * through three getters. It stores the given lists as they are, with no copy, so changes a caller
 * makes to a list it passed in or got back show up here. Serializing it also needs HealthBenefit
 * and HealthInsurance to be serializable.
 */
package com.norteren.happyeasygo.data.healthinsurance;

import java.io.Serializable;
import java.util.ArrayList;

/** What the health plan picker shows: the benefits, the plans and the discount text. */
public class HealthInsuranceData implements Serializable {
    private final ArrayList<HealthBenefit> benefits;
    private final ArrayList<HealthInsurance> healthInsuranceList;
    private final String description;

    public HealthInsuranceData(ArrayList<HealthBenefit> benefits, ArrayList<HealthInsurance> healthInsuranceList, String description) {
        this.benefits = benefits;
        this.healthInsuranceList = healthInsuranceList;
        this.description = description;
    }

    public ArrayList<HealthBenefit> getBenefits() {
        return benefits;
    }

    public ArrayList<HealthInsurance> getHealthInsuranceList() {
        return healthInsuranceList;
    }

    public String getDescription() {
        return description;
    }
}
