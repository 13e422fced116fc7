package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's pair of counts (for example text and image views seen). */
public final class CountPair {
    public final int first;
    public final int second;

    public CountPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
