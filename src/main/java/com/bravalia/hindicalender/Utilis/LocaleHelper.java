package com.bravalia.hindicalender.Utilis;

import android.content.Context;

public class LocaleHelper {
    /**
     * The language code the user chose, "en" until one is chosen.
     */
    public static String getPersistedData(Context context) {
        return context.getSharedPreferences(PreferenceUtills.PREFS, Context.MODE_PRIVATE).getString("language", "en");
    }
}
