package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's literal byte string; N is the empty one. */
public class bx extends Zw {
    public static final bx N = new bx(new byte[0]);

    public bx(byte[] bytes) {
        super(bytes);
    }
}
