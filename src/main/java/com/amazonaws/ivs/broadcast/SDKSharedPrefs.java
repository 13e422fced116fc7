/*
 * Gives package code one app-private SharedPreferences file for the SDK and the key name stored in
 * it.
 */
package com.amazonaws.ivs.broadcast;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * @hide
 */
class SDKSharedPrefs {
    private static final String PREFS_FILE_NAME = "amazon-ivs-broadcast-sdk";
    static final String PREFS_KEY_LAST_TRUSTED_ROOTS_CACHE_UPDATED = "last_trusted_roots_cache_updated";

    /**
     * Each call opens the same named file, private to the app.
     */
    public static SharedPreferences getSharedPrefs(@NonNull Context context) {
        return context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
    }

    public SDKSharedPrefs() {}
}
