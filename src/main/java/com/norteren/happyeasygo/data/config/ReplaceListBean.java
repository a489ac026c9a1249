package com.norteren.happyeasygo.data.config;

/** One placeholder of a coupon error: type 1 a code to copy, type 2 a link. */
public class ReplaceListBean {
    private int type;
    private String name;
    private String alias;

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getAlias() {
        return alias;
    }
}
