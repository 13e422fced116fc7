package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's loader source: Q is the player (a Qc_2) it loads for. */
public class c4 {
    public Object Q;
}
