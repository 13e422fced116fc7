package com.google.android.gms.internal.ads;

/** Caller told when a source's timeline is refreshed. */
public interface ac_2 {
  void e(Z2_2 timeline);
}
