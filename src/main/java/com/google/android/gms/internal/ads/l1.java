/*
 * Stores the source and callback, and records source.c() before and after moving the position of
 * source.M's buffer forward by offset.
 */
package com.google.android.gms.internal.ads;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class l1 extends My implements j1_2 {
    @Override
    public final void a( Tc_2 source,  ByteBuffer byteBuffer, long offset, h1_2 callback) {
        source.c();
        byteBuffer.remaining();
        byteBuffer.remaining();
        this.N = source;
        // P is read before the reposition and Q after it; the long sum is cast to int.
        this.P = source.c();
        ((Buffer) source.M).position((int) (source.c() + offset));

        this.Q = source.c();
        this.M = callback;

    }
}
