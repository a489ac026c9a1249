/*
 * Holds three maps from String keys to Integer values, named o, or and r, each with a getter and a
 * setter; the maps are stored as given, not copied.
 */
package com.norteren.happyeasygo.bean;

import java.io.Serializable;
import java.util.Map;

public class Rtd implements Serializable {
    private Map<String, Integer> o;
    private Map<String, Integer> or;
    private Map<String, Integer> r;

    public Map<String, Integer> getO() {
        return o;
    }

    public void setO(Map<String, Integer> o) {
        this.o = o;
    }

    public Map<String, Integer> getOr() {
        return or;
    }

    public void setOr(Map<String, Integer> or) {
        this.or = or;
    }

    public Map<String, Integer> getR() {
        return r;
    }

    public void setR(Map<String, Integer> r) {
        this.r = r;
    }
}
