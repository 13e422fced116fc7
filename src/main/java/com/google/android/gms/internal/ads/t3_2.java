package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Extractor input: b reads exactly length bytes into target at offset. */
public interface t3_2 {
  void b(byte[] target, int offset, int length) throws IOException, InterruptedException;
}
