/*
 * Keeps one static list of activities, appended on add and dropped on remove, so list order is
 * registration order. The finishing methods only call finish and never edit the list. An entry
 * leaves the list only through removeActivity.
 */
package pers.geolo.android.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the live pages in the order they were created, so that a page can close the pages below it.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes the neededCount pages just below the given one, nearest first; the given page stays.
     */
    public static void finishActivity(Activity activity, int neededCount) {
        // An activity not in the list gives -1 here. The loop then starts below zero and finishes
        // nothing.
        int index = activities.indexOf(activity);
        // With pages [A, B, C, D], finishActivity(D, 2) starts at index 3 and finishes C and then
        // B. The i >= 0 bound stops early when the count exceeds the pages below.
        for (int i = index - 1; i >= 0 && i >= index - neededCount; i--) {
            activities.get(i).finish();
        }
    }

    public static void finishLastActivity(Activity activity) {
        finishActivity(activity, 1);
    }

    public static void finishAll() {
        // Finishes every listed page, the caller included, without removing any of them here.
        for (Activity activity : activities) {
            activity.finish();
        }
    }
}
