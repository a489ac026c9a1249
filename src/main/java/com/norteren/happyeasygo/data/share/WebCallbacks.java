package com.norteren.happyeasygo.data.share;

/**
 * JavaScript the web page asks the app to run back in the page.
 */
public class WebCallbacks {
    private String close;

    public String getClose() {
        return close;
    }
}
