package com.norteren.happyeasygo.data.flashsale;

import java.io.Serializable;

/** Whether the user is reminded of the slot that starts at targettime (seconds). */
public class RemindInfo implements Serializable {
    private long targettime;
    private boolean remind;

    public RemindInfo(long targettime, boolean remind) {
        this.targettime = targettime;
        this.remind = remind;
    }

    public long getTargettime() {
        return targettime;
    }

    public boolean isRemind() {
        return remind;
    }
}
