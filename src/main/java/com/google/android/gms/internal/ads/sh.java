package com.google.android.gms.internal.ads;

/** Ads-internal future callback: p on success with the value, u on failure. */
public interface sh {
  void p(Object o);

  void u(Throwable t);
}
