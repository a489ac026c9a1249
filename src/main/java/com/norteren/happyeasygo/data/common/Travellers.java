/*
 * Write-only request body holding just a list of traveller PidBeans.
 */
package com.norteren.happyeasygo.data.common;

import java.util.List;

public class Travellers {
    private List<PidBean> travellers;

    public void setTravellers(List<PidBean> travellers) {
        this.travellers = travellers;
    }
}
