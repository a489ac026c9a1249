/*
 * Holds two permission names as string constants in a nested class, so code can refer to them by
 * field instead of repeating the literal.
 */
package com.norteren.happyeasygo;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.india.happyeasygo.permission.MIPUSH_RECEIVE";
        public static final String PROCESS_PUSH_MSG = "com.india.happyeasygo.permission.PROCESS_PUSH_MSG";
    }
}
