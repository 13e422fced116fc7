package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's event source handed to an Mz listener. */
public class Lz {
}
