package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's frame collector: h its lock, a the builder frames go to. */
public class lb_2 {
    public final Object h = new Object();
    public final rx a = new rx(new Ky());
}
