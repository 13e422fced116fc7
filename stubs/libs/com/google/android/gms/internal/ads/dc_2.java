package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's wrapper of a remote lookup failure. */
public class dc_2 extends Exception {
    public dc_2(Throwable cause) {
        super(cause);
    }
}
