package com.google.android.gms.internal.ads;

/** One hashed window of a line: a the hash, b the window's text, c its token count. */
public final class j5_2 {
  public final long a;
  public final String b;
  public final int c;

  public j5_2(long a, String b, int c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }
}
