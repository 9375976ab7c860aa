/*
 * Sends all library logs to android.util.Log under the one tag "Dayz", which tests filter on;
 * debug level for logs, error level for errors.
 */
package com.evrimex.dev.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Dayz";

    private Logger() {
    }

    public static void myLog(String msg) {
        Log.d(TAG, msg);
    }

    public static void myError(String msg) {
        Log.e(TAG, msg);
    }

    public static void myFormatLog(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }
}
