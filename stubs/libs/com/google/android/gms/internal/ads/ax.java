package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

/** Stand-in for the ads SDK's byte string output stream: a() gives the bytes written. */
public class ax extends ByteArrayOutputStream {
    public bx a() {
        return new bx(toByteArray());
    }
}
