package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

/** Stand-in for the ads SDK's video player: X its URL factory, Y its listener, T its state. */
public class Qc_2 extends d3_2 {
    public final AtomicReference<Object> X = new AtomicReference<>();
    public wc_2 Y;
    public final State T = new State();

    /** Player state: k says errors go to the listener directly. */
    public static final class State {
        public boolean k;
    }
}
