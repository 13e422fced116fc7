package com.google.android.gms.internal.ads;

/** Stand-in for an internal of the Play services ads library (not served): the native ad view holder; i is its inner ad view. */
public class sp {
    public Object i;
}
