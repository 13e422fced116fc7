package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's measurement manager stub: M its proxy code. */
public final class Nd_2 {
    public static final int M = 0;

    private Nd_2() {}
}
