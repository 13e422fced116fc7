package com.google.android.gms.internal.ads;

import android.util.JsonWriter;
import java.io.IOException;
import java.util.Map;

/** JSON helper: e writes each map entry as a name and its value's string form. */
public final class bc_2 {
  private bc_2() {}

  public static void e(JsonWriter writer, Map<?, ?> values) throws IOException {
    if (values == null) {
      return;
    }
    for (Map.Entry<?, ?> entry : values.entrySet()) {
      Object value = entry.getValue();
      writer.name(String.valueOf(entry.getKey()));
      if (value == null) {
        writer.nullValue();
      } else if (value instanceof Number) {
        writer.value((Number) value);
      } else if (value instanceof Boolean) {
        writer.value((Boolean) value);
      } else {
        writer.value(String.valueOf(value));
      }
    }
  }
}
