/*
 * Tracks open screens in one static list: BaseActivity and BaseActivity2 add themselves in
 * onCreate and remove themselves in onDestroy, and exit() finishes whatever is still listed.
 */
package com.cs.frozengoods.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities so that exit() can close them all (used before going to the login screen).
 */
public class ActivityUtil {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every tracked activity that is still open.
     */
    public static void exit() {
        // Works on a copy and clears the list first, because each finish() leads to onDestroy
        // calling removeActivity, which would otherwise change the list during the loop.
        List<Activity> list = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
