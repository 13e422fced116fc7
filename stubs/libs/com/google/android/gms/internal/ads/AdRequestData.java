package com.google.android.gms.internal.ads;

/** Stand-in for an ads request wrapper: request is the request to load. */
public class AdRequestData {
    public Object request;
}
