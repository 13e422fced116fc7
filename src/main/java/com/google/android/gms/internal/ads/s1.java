package com.google.android.gms.internal.ads;

/** Signal metrics; d() gives their serialized bytes. */
public interface s1 {
  byte[] d();
}
