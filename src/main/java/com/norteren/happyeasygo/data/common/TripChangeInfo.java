/*
 * Serializable, write-only description of one flight to change to: a departure date string, fno,
 * an integer trip type and a remark, set through setters only.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class TripChangeInfo implements Serializable {
    /**
     * Kept as a string, so its format is whatever the caller passes; nothing here parses or checks
     * it.
     */
    private String departDate;
    private String fno;
    private int tripType;
    private String remark;

    public void setDepartDate(String departDate) {
        this.departDate = departDate;
    }

    public void setFno(String fno) {
        this.fno = fno;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
