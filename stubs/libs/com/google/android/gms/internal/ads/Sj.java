package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK object a kind-28 listener is built around; it is kept, and no member is called. */
public class Sj {
}
