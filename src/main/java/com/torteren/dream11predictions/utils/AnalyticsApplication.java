package com.torteren.dream11predictions.utils;

import android.app.Application;
import android.util.Log;

/**
 * The application named in the manifest. No analytics service can be reached, so events are
 * written to the Android log.
 */
public class AnalyticsApplication extends Application {
    private static AnalyticsApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AnalyticsApplication getInstance() {
        return mInstance;
    }

    public void trackEvent(String category, String action, String label) {
        Log.i("Analytics", "event category=" + category + " action=" + action + " label=" + label);
    }
}
