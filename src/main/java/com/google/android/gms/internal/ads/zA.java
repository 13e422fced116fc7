package com.google.android.gms.internal.ads;

/** The no-op callback for a span that is replaced; a the shared instance. */
public final class zA {
  public static final zA a = new zA();

  private zA() {}
}
