package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's executors; f runs on the calling thread. */
public class hc_2 {
    public static final hc_2 f = new hc_2();
}
