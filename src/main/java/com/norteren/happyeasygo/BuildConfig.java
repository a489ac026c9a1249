package com.norteren.happyeasygo;

public final class BuildConfig {
    public static final boolean DEBUG_MODE = false;
    /** The app's server; pom.xml sets it (heg.baseUrl) to the backend stand-in on this machine. */
    public static final String BASE_URL = System.getProperty("heg.baseUrl", "");
}
