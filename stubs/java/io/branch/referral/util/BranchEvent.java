// Stand-in for the Branch SDK's BranchEvent (analytics service not reachable here): logEvent only logs.
package io.branch.referral.util;

import android.content.Context;

import com.orhanobut.logger.Logger;

public class BranchEvent {
    private final String eventName;

    public BranchEvent(String eventName) {
        this.eventName = eventName;
    }

    public boolean logEvent(Context context) {
        Logger.d("Branch event " + eventName);
        return true;
    }
}
