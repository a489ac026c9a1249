// Stand-in for the toolsfinal library's ActivityManager (cn.finalteam:toolsfinal is not served):
// only the members the app calls.
package cn.finalteam.toolsfinal;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    public static ActivityManager getActivityManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Removes activity from the stack and finishes it if it is still running. */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every activity on the stack. */
    public void appExit(Context context) {
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.peek());
        }
    }
}
