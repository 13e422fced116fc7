/*
 * Holds a fixed log tag, a settable level and a verbose flag. Every v, d, i, w and e overload has
 * an empty body, so messages and throwables passed to them produce no output here.
 */
package com.amazonaws.ivs.broadcast;

import android.util.Log;

class Logging {
    static final String TAG = "AmazonIVS";
    private static int logLevel = Log.ERROR;
    /**
     * Evaluated once when the class loads, so isVerbose does not see later changes to the tag's
     * loggable level.
     */
    private static final boolean VERBOSE = Log.isLoggable(TAG, Log.VERBOSE);

    public static boolean isVerbose() {
        return VERBOSE;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void v(String message) {
    }

    public static void v(String message, Throwable tr) {
    }

    public static void d(String message) {
    }

    public static void d(String message, Throwable tr) {
    }

    public static void i(String message) {
    }

    public static void i(String message, Throwable tr) {
    }

    public static void w(String message) {
    }

    public static void w(String message, Throwable tr) {
    }

    public static void w(Throwable tr) {
    }

    public static void e(String message) {
    }

    public static void e(String message, Throwable tr) {
    }

    private Logging() {
    }
}
