/*
 * Keeps a static list of the activities that register themselves, so that finishAll can finish
 * them together.
 */
package com.norteren.happyeasygo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The open activities that joined the collection. */
public class ActivityCollector {
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    public static void finishAll() {
        // Loops over a copy, so a removeActivity call made during the loop cannot disturb the
        // iteration.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            activity.finish();
        }
    }
}
