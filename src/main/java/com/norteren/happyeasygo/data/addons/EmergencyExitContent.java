/*
 * Immutable title and message, set once by the constructor. It travels inside the Serializable
 * AddonsRequestData, so it must stay Serializable too.
 */
package com.norteren.happyeasygo.data.addons;

import java.io.Serializable;

/** The emergency-exit seat terms the add-ons screen shows. */
public class EmergencyExitContent implements Serializable {
    private final String title;
    private final String msg;

    public EmergencyExitContent(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
