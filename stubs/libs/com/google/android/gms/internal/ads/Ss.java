package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's transfer listener of a data source. */
public interface Ss {
}
