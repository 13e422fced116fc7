package com.google.android.gms.internal.ads;

/** Stand-in for an SDK holder of one value, set from another thread. */
public class ValueHolder {
    public volatile Object value;
}
