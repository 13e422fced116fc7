package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's request configuration that a cached-value map is kept for. */
public class J6_2 {
}
