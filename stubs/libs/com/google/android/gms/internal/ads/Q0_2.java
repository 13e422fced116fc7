package com.google.android.gms.internal.ads;

/** Stand-in for the network that the ads SDK's request queue workers perform requests on. */
public interface Q0_2 {
    /** Performs the request. */
    void a(V0_2 request) throws Exception;
}
