package app.common;

import androidx.media3.common.util.Log;

/** Media3 log lines of the merged media classes, under one tag. */
public final class Logger {
    private static final String TAG = "Media";

    private Logger() {}

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
