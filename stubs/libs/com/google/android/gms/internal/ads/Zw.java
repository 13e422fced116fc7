package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's immutable byte string. */
public class Zw {
    protected final byte[] bytes;

    public Zw(byte[] bytes) {
        this.bytes = bytes;
    }
}
