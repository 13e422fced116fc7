package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

/** Stand-in for the ads SDK's listener-and-executor pair: the listener is told on its executor. */
public class rh {
    public final Object a;
    public final Executor b;

    public rh(Object a, Executor b) {
        this.a = a;
        this.b = b;
    }
}
