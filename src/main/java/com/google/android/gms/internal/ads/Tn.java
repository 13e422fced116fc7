package com.google.android.gms.internal.ads;

import android.net.Uri;
import java.io.IOException;
import java.util.Map;

/**
 * Ads-internal data source (app.scheduler.ProgressPanel wraps one and remembers its last Uri):
 * N adds a transfer listener, n opens the spec and returns its length, f reads into a buffer,
 * b is the open Uri, a the response headers, g closes.
 */
public interface Tn {
  void N(Ss listener);

  long n(vo spec) throws IOException;

  int f(byte[] buffer, int offset, int length);

  Uri b();

  Map a();

  void g() throws IOException;
}
