package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's logger type. */
public class uj {
}
