/*
 * Holds only the page's WebCallbacks, read through one getter.
 */
package com.norteren.happyeasygo.data.share;

public class ShareFullInfo {
    private WebCallbacks webCallbacks;

    public WebCallbacks getWebCallbacks() {
        return webCallbacks;
    }
}
