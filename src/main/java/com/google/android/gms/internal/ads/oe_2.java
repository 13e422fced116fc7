package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.internal.client.zze;

/** State and argument checks, and the ad error for a load failure code. */
public final class oe_2 {
  private oe_2() {}

  public static void b0(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  public static void W(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static zze V(int code, String message, zze cause) {
    return new zze(code, message == null ? "Internal error." : message, "com.google.android.gms.ads", cause, null);
  }
}
