/*
 * A bulletin whose nullable business type is read through a null-safe getter.
 */
package com.norteren.happyeasygo.data.bulletin;

import java.io.Serializable;

public class BulletIn implements Serializable {
    private Integer businessType;

    /**
     * Unboxing null would throw, so null reads as 0.
     */
    public int getSafeBusinessType() {
        return businessType == null ? 0 : businessType;
    }
}
