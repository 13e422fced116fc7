package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's ping sink, told of each state change. */
public interface rq {
    void a(oq state);
}
