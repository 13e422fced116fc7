package com.google.android.gms.internal.ads;

/** Stand-in for an ads SDK marker interface that the merged listener class implements; no member is called. */
public interface pr {
}
