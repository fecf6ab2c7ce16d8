/*
 * Wraps android.util.Log; the debug-level check always queries the fixed tag MLog, whatever tag
 * callers log under.
 */
package com.yy.mobile.util.log;

import android.util.Log;

public class MLog {
    private static final String TAG = "MLog";

    public static boolean isLogLevelAboveDebug() {
        return Log.isLoggable(TAG, Log.DEBUG);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
