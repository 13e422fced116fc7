package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's mediation adapter wrapper: M is the adapter. */
public class I9 {
    public Object M;
}
