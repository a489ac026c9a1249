/*
 * A Serializable segment record of twelve String fields and one long, with short names used as
 * they stand. TripDetailInfo.toFlightPunctualitys copies fn and dt from each Voyage into its
 * parallel flightNos and departDates lists.
 */
package com.norteren.happyeasygo.data.trip;

import java.io.Serializable;

public class Voyage implements Serializable {
    private String al;
    private String fn;
    private String co;
    private String wdt;
    private String ds;
    private String as;
    private String dt;
    private String at;
    /**
     * ddts is the only field with a getter and no setter, so this class cannot set it; it stays 0
     * unless the field is written from outside.
     */
    private long ddts;
    private String dc;
    private String da;
    private String ac;
    private String aa;

    public void setAl(String al) {
        this.al = al;
    }

    public String getFn() {
        return fn;
    }

    public void setFn(String fn) {
        this.fn = fn;
    }

    public void setCo(String co) {
        this.co = co;
    }

    public void setWdt(String wdt) {
        this.wdt = wdt;
    }

    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public String getAs() {
        return as;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public long getDdts() {
        return ddts;
    }

    public String getDc() {
        return dc;
    }

    public void setDc(String dc) {
        this.dc = dc;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public void setAa(String aa) {
        this.aa = aa;
    }
}
