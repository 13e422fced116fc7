package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's network implementation that its request queue is built with. */
public abstract class Pm implements Q0_2 {
}
