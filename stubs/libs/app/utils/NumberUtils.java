package app.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

/**
 * Stand-in for an internal of the Play services ads library (not served): whether the ad policy
 * validator runs (never here: the ads service is not rebuilt) and the overlay's window params.
 */
public final class NumberUtils {
    private NumberUtils() {}

    public static boolean shouldValidate(Context context, Object adConfig) {
        return false;
    }

    public static WindowManager.LayoutParams overlayLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(-1, -1,
                WindowManager.LayoutParams.TYPE_APPLICATION_PANEL, 0, PixelFormat.TRANSLUCENT);
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return params;
    }
}
