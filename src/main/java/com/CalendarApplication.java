package com;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; gives code without a context the application's one.
 */
public class CalendarApplication extends Application {
    private static CalendarApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static CalendarApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }
}
