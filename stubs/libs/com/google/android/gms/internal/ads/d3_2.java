package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's video player base type. */
public class d3_2 {
}
