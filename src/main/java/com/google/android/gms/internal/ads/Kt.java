package com.google.android.gms.internal.ads;

/** Ads-internal consumer: k receives one value. */
public interface Kt {
  void k(Object o);
}
