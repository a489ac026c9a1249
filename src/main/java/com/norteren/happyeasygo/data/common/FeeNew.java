/*
 * Serializable, read-only price breakdown of five double values plus a list of BdDetail lines,
 * each naming a commodity with its amount; the getter hands out the stored list itself.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;
import java.util.List;

public class FeeNew implements Serializable {
    private double amp;
    private double asp;
    private double abp;
    private double cip;
    private double cipd;
    /**
     * Never initialized here, so it stays null unless something sets it; callers iterating it
     * should allow for that.
     */
    private List<BdDetail> bddetail;

    public double getAmp() {
        return amp;
    }

    public double getAsp() {
        return asp;
    }

    public double getAbp() {
        return abp;
    }

    public double getCip() {
        return cip;
    }

    public double getCipd() {
        return cipd;
    }

    public List<BdDetail> getBddetail() {
        return bddetail;
    }
}
