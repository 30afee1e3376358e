/*
 * Wraps android.util.Log; String.valueOf turns a null message into the text "null".
 */
package com.bravalia.hindicalender.Utilis;

import android.util.Log;

public class LogUtil {
    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
