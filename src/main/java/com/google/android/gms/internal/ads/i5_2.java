package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;

/** Encodes a window's text for the Base64 signal stream, one line per entry. */
public final class i5_2 {
  public byte[] p1(String text) {
    return (text + "\n").getBytes(StandardCharsets.UTF_8);
  }
}
