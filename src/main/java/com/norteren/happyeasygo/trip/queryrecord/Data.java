/*
 * Serializable holder of a single int type, written only through setType.
 */
package com.norteren.happyeasygo.trip.queryrecord;

import java.io.Serializable;

public class Data implements Serializable {
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
