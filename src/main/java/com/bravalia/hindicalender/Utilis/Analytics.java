package com.bravalia.hindicalender.Utilis;

import android.util.Log;

/**
 * Records click events in the log; the analytics service itself is not part of this build.
 */
public class Analytics {
    private static final Analytics instance = new Analytics();

    public static Analytics getInstance() {
        return instance;
    }

    public void logClick(int viewId, String event, String screen) {
        Log.i("Analytics", screen + ": " + event + " (" + viewId + ")");
    }
}
