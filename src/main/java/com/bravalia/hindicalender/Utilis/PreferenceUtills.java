/*
 * Reads and writes the app's flags and stored JSON strings in one private SharedPreferences file
 * named by PREFS. Each getInstance call builds a new wrapper, but the platform hands back the same
 * SharedPreferences object for one file name within a process, so all wrappers see the same
 * values. Writes go through apply, which updates memory at once and saves to disk in the
 * background.
 */
package com.bravalia.hindicalender.Utilis;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and flags, over one SharedPreferences file.
 */
public class PreferenceUtills {
    /**
     * LocaleHelper opens this same file for the "language" key, so renaming it moves the language
     * setting too.
     */
    public static final String PREFS = "calendar_prefs";
    private final SharedPreferences prefs;

    private PreferenceUtills(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PreferenceUtills getInstance(Context context) {
        return new PreferenceUtills(context);
    }

    private void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getAdPriority() {
        return prefs.getInt("ad_priority", 1);
    }

    public boolean IsFirst() {
        return prefs.getBoolean("is_first", true);
    }

    public void setTutorial2Done(boolean done) {
        put("tutorial2_done", done);
    }

    /**
     * Reads the key that setTutorial2Done writes; it stays false until that call stores true.
     */
    public boolean IsValidTutorialDate() {
        return prefs.getBoolean("tutorial2_done", false);
    }

    public boolean getMonthViewTutorials() {
        return prefs.getBoolean("month_view_tutorial", false);
    }

    public void setMontViewTutorial(boolean shown) {
        put("month_view_tutorial", shown);
    }

    public boolean getFromMainToCalendar() {
        return prefs.getBoolean("from_main_to_calendar", false);
    }

    public void setFromMainToCalendar(boolean value) {
        put("from_main_to_calendar", value);
    }

    public boolean getPanchangDataNull() {
        return prefs.getBoolean("panchang_data_null", false);
    }

    public void setPanchangDataNull(boolean value) {
        put("panchang_data_null", value);
    }

    public boolean isInAppPro() {
        return prefs.getBoolean("in_app_pro", false);
    }

    public boolean IsProAccount() {
        return prefs.getBoolean("pro_account", false);
    }

    /**
     * Null when nothing has been stored, so callers must check before parsing.
     */
    public String getPersonalData() {
        return prefs.getString("personal_data", null);
    }

    public void setPersonalData(String json) {
        prefs.edit().putString("personal_data", json).apply();
    }

    public String getUserBeen() {
        return prefs.getString("user_been", null);
    }
}
