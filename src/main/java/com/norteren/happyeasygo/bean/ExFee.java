/*
 * Holds three integer amounts, bfp, gst and dis, exposed by getters only; no code here assigns
 * them.
 */
package com.norteren.happyeasygo.bean;

import java.io.Serializable;

public class ExFee implements Serializable {
    private int bfp;
    private int gst;
    private int dis;

    public int getBfp() {
        return bfp;
    }

    public int getGst() {
        return gst;
    }

    public int getDis() {
        return dis;
    }
}
