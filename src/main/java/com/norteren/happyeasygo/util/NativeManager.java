/*
 * Loads native-lib when the class initialises and exposes one native string method.
 */
package com.norteren.happyeasygo.util;

public class NativeManager {
    static {
        System.loadLibrary("native-lib");
    }
    public static native String stringFromJNI();
}
