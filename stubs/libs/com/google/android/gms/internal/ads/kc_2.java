package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's value consumer. */
public interface kc_2 {
    void k(Object value);
}
