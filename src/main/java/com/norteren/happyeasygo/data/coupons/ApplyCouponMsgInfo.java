/*
 * Parsed by ConfigRepository.getCoupon from the full JSON of a refused coupon reply; holds the
 * placeholder-bearing error data, a coupon code and a URL, plus a styled text the caller attaches
 * with setSpanned.
 */
package com.norteren.happyeasygo.data.coupons;

import android.text.SpannableStringBuilder;

import com.norteren.happyeasygo.data.config.CouponErrorData;

/** A coupon refusal whose message carries placeholders (a code to copy, a link). */
public class ApplyCouponMsgInfo {
    private CouponErrorData couponErrorData;
    private String couponCode;
    private String url;
    /**
     * Gson skips transient fields by default, so parsing never fills it; it stays null until
     * setSpanned is called.
     */
    private transient SpannableStringBuilder spanned;

    public CouponErrorData getCouponErrorData() {
        return couponErrorData;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getUrl() {
        return url;
    }

    public void setSpanned(SpannableStringBuilder spanned) {
        this.spanned = spanned;
    }

    /**
     * Returned as a plain CharSequence, so callers see no builder methods; null before setSpanned.
     */
    public CharSequence getSpanned() {
        return spanned;
    }
}
