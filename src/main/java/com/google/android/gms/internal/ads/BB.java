package com.google.android.gms.internal.ads;

/** A value kept per start key in a sorted SparseArray of spans. */
public class BB {
}
