/*
 * toNewHealthBenefit builds a new instance with the same title and content; because both are
 * Strings, the copy cannot be changed through the original.
 */
package com.norteren.happyeasygo.data.healthinsurance;

import java.io.Serializable;

/** One benefit line of the health cover. */
public class HealthBenefit implements Serializable {
    private String title;
    private String content;

    public HealthBenefit toNewHealthBenefit() {
        HealthBenefit b = new HealthBenefit();
        b.title = title;
        b.content = content;
        return b;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
