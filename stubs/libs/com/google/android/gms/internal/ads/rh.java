package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's listener-and-executor pair. */
public class rh {
    public final Wf_2 a;
    public final hc_2 b;

    public rh(Wf_2 a, hc_2 b) {
        this.a = a;
        this.b = b;
    }
}
