package com.google.android.gms.internal.appset;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for the app set ID client of Play services (not served): context is its app context;
 * the ID and its times live in the "app_set_id_storage" preferences.
 */
public class AppSetIdStore {
    public final Object context;

    public AppSetIdStore(Context context) {
        this.context = context;
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_set_id_storage", 0);
    }

    /**
     * Confirms the stored ID for use: records that it was used now, which starts its expiry period
     * again; fails when that cannot be stored.
     */
    public static void verifySetId(Context context) throws AppSetIdStoreException {
        if (!prefs(context).edit().putLong("app_set_id_last_used_time", System.currentTimeMillis()).commit()) {
            throw new AppSetIdStoreException("Failed to store app set ID last used time.");
        }
    }
}
