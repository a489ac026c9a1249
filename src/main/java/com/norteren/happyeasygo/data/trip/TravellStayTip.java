/*
 * Holds a title, description and button text delivered through GetPageNoActionTipCallBack.succ;
 * nothing in the class sets them, only getters read them.
 */
package com.norteren.happyeasygo.data.trip;

import java.io.Serializable;

public class TravellStayTip implements Serializable {
    private String title;
    private String description;
    private String buttonText;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }
}
