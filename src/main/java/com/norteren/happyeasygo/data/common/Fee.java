/*
 * Serializable, read-only set of eight fee values, five doubles and three ints, each returned
 * unchanged by its getter with no setters or computation.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class Fee implements Serializable {
    private double bf;
    private double gst;
    private double cf;
    private double hg;
    private double hs;
    /**
     * dist, cn and insp are ints, so unlike the five doubles above they hold whole values only,
     * and 0 when never set.
     */
    private int dist;
    private int cn;
    private int insp;

    public double getBf() {
        return bf;
    }

    public double getGst() {
        return gst;
    }

    public double getCf() {
        return cf;
    }

    public double getHg() {
        return hg;
    }

    public double getHs() {
        return hs;
    }

    public int getDist() {
        return dist;
    }

    public int getCn() {
        return cn;
    }

    public int getInsp() {
        return insp;
    }
}
