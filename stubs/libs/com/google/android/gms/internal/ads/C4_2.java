package com.google.android.gms.internal.ads;

import android.net.Uri;

/**
 * Stand-in for an internal of the Play services ads library (not served): a data spec, the
 * address (a), the start position (c) and the length, -1 for up to the end (d).
 */
public class C4_2 {
    public Uri a;
    public long c;
    public long d = -1;
}
