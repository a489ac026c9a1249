/*
 * Serializable, read-only referral summary of point and gold values plus order, registered and
 * awaitReferral counts, each an int returned by its getter.
 */
package com.norteren.happyeasygo.data.contact;

import java.io.Serializable;

/** The user's referral rewards and counts. */
public class ReferReward implements Serializable {
    /**
     * All five are ints, so each reads 0 when never set.
     */
    private int point;
    private int gold;
    private int order;
    private int registered;
    private int awaitReferral;

    public int getPoint() {
        return point;
    }

    public int getGold() {
        return gold;
    }

    public int getOrder() {
        return order;
    }

    public int getRegistered() {
        return registered;
    }

    public int getAwaitReferral() {
        return awaitReferral;
    }
}
