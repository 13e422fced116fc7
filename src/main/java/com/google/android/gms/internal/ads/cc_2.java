package com.google.android.gms.internal.ads;

import android.util.Log;

/** Ads logging outline: error and warning lines under one tag; a the shared marker object. */
public final class cc_2 {
  private static final String TAG = "Ads";
  public static final uj a = new uj();

  private cc_2() {}

  public static void b(String message) {
    Log.w(TAG, message);
  }

  public static void e(String message) {
    Log.e(TAG, message);
  }

  public static void f(String message, Throwable error) {
    Log.w(TAG, message, error);
  }
}
