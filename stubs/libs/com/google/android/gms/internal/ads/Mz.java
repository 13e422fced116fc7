package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's listener told of an event source and its callback. */
public interface Mz {
    void c(Lz source, Object callback);
}
