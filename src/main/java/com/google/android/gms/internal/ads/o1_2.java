package com.google.android.gms.internal.ads;

/** Holder of the current signal metrics; d() gives them as an s1. */
public interface o1_2 {
  Object d();
}
