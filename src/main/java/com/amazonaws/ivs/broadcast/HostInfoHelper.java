/*
 * Reads facts about the host app and device once, in the constructor, into package-visible fields:
 * package name, version name and code, target, minimum and compile SDK levels, and whether the
 * device reports low RAM.
 */
package com.amazonaws.ivs.broadcast;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Helper class responsible for extracting host application information.
 */
class HostInfoHelper
{
    String packageName;
    String versionName;
    int versionCode;
    int targetSdkVersion;
    /**
     * Stays -1 when the running OS is below Build.VERSION_CODES.N, because the value is copied
     * only behind that check.
     */
    int minSdkVersion = -1;
    /**
     * Stays -1 when the running OS is below Build.VERSION_CODES.S, for the same reason.
     */
    int compileSdkVersion = -1;
    boolean isLowMemoryDevice;

    /**
     * @param context Context of the host application
     */
    public HostInfoHelper(Context context)
    {
        // application package name
        packageName = context.getPackageName();

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);

            // application version code
            versionCode = packageInfo.versionCode;
            // application version name
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, versionName becomes "?" and versionCode keeps its
            // default of 0.
            versionName = "?";
        }

        ApplicationInfo info = context.getApplicationInfo();

        targetSdkVersion = info.targetSdkVersion;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            minSdkVersion = info.minSdkVersion;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
        {
            compileSdkVersion = info.compileSdkVersion;
        }
        ActivityManager activityManager =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        isLowMemoryDevice = activityManager.isLowRamDevice();
    }
}
