package app.adsupport;

import android.util.Log;

/** Stand-in for an internal of the Play services ads library (not served): ads failure log. */
public final class AdLogger {
    private AdLogger() {}

    public static void logFailure() {
        Log.w("Ads", "Failed to show the policy validator view.");
    }
}
