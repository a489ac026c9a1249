package com.norteren.happyeasygo.data.config;

import java.util.List;

/** A coupon error text with {placeholders}, filled from replaceList in order. */
public class CouponErrorData {
    private String msg;
    private List<ReplaceListBean> replaceList;

    public String getMsg() {
        return msg;
    }

    public List<ReplaceListBean> getReplaceList() {
        return replaceList;
    }
}
