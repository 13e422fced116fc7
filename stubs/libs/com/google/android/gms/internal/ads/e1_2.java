package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's response cache of its request queue; the app only passes it on. */
public interface e1_2 {
}
