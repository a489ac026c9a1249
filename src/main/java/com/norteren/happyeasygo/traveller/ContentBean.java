/*
 * Serializable holder of one read-only text value, content.
 */
package com.norteren.happyeasygo.traveller;

import java.io.Serializable;

public class ContentBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
