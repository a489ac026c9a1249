/*
 * Holds one ad as received and turns its link into a single call on an AdItemClickListener.
 * isJumpNativePage parses href as a Uri and sends any non-native scheme to the web-page callback.
 * For native links, the host picks the callback and the query parameters supply its arguments.
 * Numbers are read through toInt, so a missing or malformed value becomes a default instead of an
 * exception. SplashScreenBuilder builds ads through the package-private constructor.
 */
package com.norteren.happyeasygo.data.ad;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * An ad: its image (url; landingPageUrl is the tall image of a splash ad) and where a tap leads
 * (href): a web page, or "native://shake", "native://howtoearn", "native://home?tab=N&path=P",
 * "native://trip?class=C&orderId=I&type=T" or "native://page?class=C&hotel=true|false".
 */
public class Ad implements Serializable {
    private String url;
    private String title;
    private String alt;
    private String couponSend;
    private String landingPageUrl;
    /**
     * Set by SplashScreenBuilder.convertToAdList to whether the current time lies between the ad's
     * start and end times, both ends included.
     */
    private boolean isWithInValid;
    private String href;
    private int type;
    private ProductDTO productDTOList;

    public Ad() {
    }

    /**
     * Package-private: title, alt, couponSend and productDTOList stay null on ads built this way.
     */
    Ad(String url, String landingPageUrl, String href, boolean isWithInValid, int type) {
        this.url = url;
        this.landingPageUrl = landingPageUrl;
        this.href = href;
        this.isWithInValid = isWithInValid;
        this.type = type;
    }

    /** Opens what the ad's link names; true when it is a native page of the app. */
    public static boolean isJumpNativePage(Ad ad, AdItemClickListener listener) {
        // A null ad, a null listener, or a null or empty href calls nothing and returns false.
        if (ad == null || listener == null || TextUtils.isEmpty(ad.href)) {
            return false;
        }
        Uri uri = Uri.parse(ad.href);
        // Any other scheme, including http, https or none at all, opens as a web page with the
        // ad's title; false tells the caller that no native page opened.
        if (!"native".equals(uri.getScheme())) {
            listener.startH5Page(ad.href, ad.title);
            return false;
        }
        // A native link with no host becomes the empty string, because switching on a null String
        // throws; it then takes the default branch.
        String page = uri.getHost() == null ? "" : uri.getHost();
        switch (page) {
            case "shake":
                listener.startNativeShakePage();
                return true;
            case "howtoearn":
                listener.startHowToEarnPage();
                return true;
            case "home":
                listener.startHomePageByStr(uri.getQueryParameter("path"), toInt(uri.getQueryParameter("tab"), -1));
                return true;
            default:
                try {
                    // Any other host, unknown ones included, needs a class parameter naming a
                    // loadable class; if it is missing or unknown, Class.forName throws and the
                    // method returns false without calling the listener.
                    Class<?> classPath = Class.forName(uri.getQueryParameter("class"));
                    if ("trip".equals(page)) {
                        // Example: orderId=7&type=x passes "7" and 0, since toInt falls back to 0
                        // here.
                        listener.startTripDetailPage(classPath, uri.getQueryParameter("orderId"),
                                toInt(uri.getQueryParameter("type"), 0));
                    } else {
                        // parseBoolean is true only for the text true, ignoring case, so a missing
                        // hotel parameter gives false.
                        listener.startNativePageByClassPath(classPath,
                                Boolean.parseBoolean(uri.getQueryParameter("hotel")));
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
        }
    }

    /**
     * Returns fallback for null, empty, non-numeric or out-of-int-range text, since parseInt
     * throws NumberFormatException for each of these.
     */
    private static int toInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getAlt() {
        return alt;
    }

    public String getCouponSend() {
        return couponSend;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public boolean isWithInValid() {
        return isWithInValid;
    }

    public String getHref() {
        return href;
    }

    /**
     * Changing href changes where the next isJumpNativePage call sends a tap.
     */
    public void setHref(String href) {
        this.href = href;
    }

    /**
     * Returns one ProductDTO, or null for ads built by the package-private constructor.
     */
    public ProductDTO getProductDTOList() {
        return productDTOList;
    }

    /** The product a freebie ad offers. */
    public static class ProductDTO implements Serializable {
        private String id;
        private String freebieLink;
        private String imageUrl;
        /**
         * Both prices stay as received text; nothing here parses them.
         */
        private String originalPrice;
        private String actualPrice;

        public String getId() {
            return id;
        }

        public String getFreebieLink() {
            return freebieLink;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getActualPrice() {
            return actualPrice;
        }
    }
}
