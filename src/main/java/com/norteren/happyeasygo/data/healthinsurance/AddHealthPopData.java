/*
 * Holds a health cover pop-up's title, message and points. The fields are final, but getPoints
 * returns the stored array itself, so changes made to it show here.
 */
package com.norteren.happyeasygo.data.healthinsurance;

public class AddHealthPopData {
    private final String title;
    private final String msg;
    private final String[] points;

    public AddHealthPopData(String title, String msg, String[] points) {
        this.title = title;
        this.msg = msg;
        this.points = points;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public String[] getPoints() {
        return points;
    }
}
