package app.media.util;

import android.content.pm.PackageManager;

/** Finds the package that handles GCM registration; the first trusted match is cached. */
public final class ServiceResolver {
    public static String cachedPackage;

    private ServiceResolver() {}

    /**
     * A package is trusted when it holds the c2dm SEND permission; then it is cached and true is
     * returned. The action names what it was found for.
     */
    public static boolean matchesPackage(PackageManager packageManager, String packageName, String action) {
        if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", packageName) == PackageManager.PERMISSION_GRANTED) {
            cachedPackage = packageName;
            return true;
        }
        return false;
    }
}
