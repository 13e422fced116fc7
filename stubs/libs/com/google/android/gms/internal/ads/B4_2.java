package com.google.android.gms.internal.ads;

import android.net.Uri;

/**
 * Stand-in for an internal of the Play services ads library (not served): a data source that is
 * opened on a spec (h, returns the bytes it will give), read (f, -1 at the end), closed (g), and
 * names its address (b).
 */
public interface B4_2 {
    long h(C4_2 spec) throws java.io.IOException;

    int f(byte[] target, int offset, int length) throws java.io.IOException;

    void g() throws java.io.IOException;

    Uri b();
}
