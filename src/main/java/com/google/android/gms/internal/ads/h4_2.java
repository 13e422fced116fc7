package com.google.android.gms.internal.ads;

import android.util.JsonWriter;
import java.io.IOException;

/** Writes its part of a JSON report. */
public interface h4_2 {
  void d(JsonWriter writer) throws IOException;
}
