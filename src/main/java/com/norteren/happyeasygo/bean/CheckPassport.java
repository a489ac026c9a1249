/*
 * Holds a single passportPolicy flag with a getter and no setter in this class.
 */
package com.norteren.happyeasygo.bean;

public class CheckPassport {
    private boolean passportPolicy;

    public boolean isPassportPolicy() {
        return passportPolicy;
    }
}
