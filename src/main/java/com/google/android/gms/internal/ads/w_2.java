package com.google.android.gms.internal.ads;

/** A scratch byte array b of the given size (kind tells which reader made it). */
public final class w_2 {
  public final byte[] b;
  public final int kind;

  public w_2(int size, int kind) {
    this.b = new byte[size];
    this.kind = kind;
  }
}
