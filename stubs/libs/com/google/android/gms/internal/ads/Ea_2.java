package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

/** Stand-in for the ads SDK's error reporter: i(context) gives it, e reports a failure. */
public final class Ea_2 {
    private static final Ea_2 INSTANCE = new Ea_2();

    public static Ea_2 i(Context context) {
        return INSTANCE;
    }

    public void e(String where, Throwable error) {
        Log.w("Ads", where, error);
    }
}
