package com.norteren.happyeasygo.data.flashsale;

import java.io.Serializable;
import java.util.List;

/** A flash sale slot: its start (seconds), istrue 1 while it runs, and what it sells. */
public class Time implements Serializable {
    private long targettime;
    private int istrue;
    private List<Product> products;

    public long getTargettime() {
        return targettime;
    }

    public int getIstrue() {
        return istrue;
    }

    public List<Product> getProducts() {
        return products;
    }
}
