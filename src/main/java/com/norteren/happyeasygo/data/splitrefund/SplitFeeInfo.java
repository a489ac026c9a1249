/*
 * One fee row with a title and the time range it applies to, exposed through getters only.
 */
package com.norteren.happyeasygo.data.splitrefund;

import java.io.Serializable;

public class SplitFeeInfo implements Serializable {
    private String title;
    private String timeRange;

    public String getTitle() {
        return title;
    }

    public String getTimeRange() {
        return timeRange;
    }
}
