/*
 * Serializable holder of two strings, ca and ch, each read and written through a plain getter and
 * setter.
 */
package com.norteren.happyeasygo.data.common;

import java.io.Serializable;

public class Baggage implements Serializable {
    private String ca;
    private String ch;

    public String getCa() {
        return ca;
    }

    public void setCa(String ca) {
        this.ca = ca;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }
}
