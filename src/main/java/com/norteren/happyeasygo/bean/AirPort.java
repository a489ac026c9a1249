/*
 * Serializable pair of strings, l and n, read through getters; nothing in this class sets them.
 */
package com.norteren.happyeasygo.bean;

import java.io.Serializable;

public class AirPort implements Serializable {
    private String l;
    private String n;

    public String getL() {
        return l;
    }

    public String getN() {
        return n;
    }
}
