package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own SharedPreferences helper (R8 moved it into this package): one preference file,
 * strings read with i(key) ("" when absent) and written with b(key, value).
 */
public final class DA {
  private final SharedPreferences prefs;
  // The preference file and one editor of it, for callers that write other types (commit themselves).
  public final SharedPreferences N;
  public final SharedPreferences.Editor O;

  public DA(Context context, String name) {
    this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    this.N = prefs;
    this.O = prefs.edit();
  }

  public String i(String key) {
    return prefs.getString(key, "");
  }

  public void b(String key, String value) {
    prefs.edit().putString(key, value).apply();
  }

  public String getString(String key, String defaultValue) {
    return prefs.getString(key, defaultValue);
  }
}
