package com.norteren.happyeasygo.data.web;

/**
 * A page to open in the in-app web screen.
 */
public class WebParams {
    private String url;
    private String title;
    private boolean hideToolbar;

    public String getSafeUrl() {
        return url == null ? "" : url;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHideToolbar() {
        return hideToolbar;
    }
}
