/*
 * One shared instance whose two activity hooks return at once.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;

/**
 * Stand-in for Google Analytics v2's EasyTracker, which no registry serves. It is an analytics
 * service, so it only lets the activities' calls run: it records and sends nothing.
 */
public class EasyTracker {
    private static final EasyTracker INSTANCE = new EasyTracker();

    public static EasyTracker getInstance() {
        return INSTANCE;
    }

    /**
     * The body is empty here, whereas the library's method starts tracking the activity's visit.
     */
    public void activityStart(Activity activity) {
    }

    public void activityStop(Activity activity) {
    }
}
