package com.google.android.gms.internal.ads;

import java.io.IOException;

/** Extractor input: F reads length bytes into target at offset; false at an allowed end of input. */
public interface CC {
  boolean F(int offset, byte[] target, int length, boolean allowEndOfInput) throws IOException;
}
