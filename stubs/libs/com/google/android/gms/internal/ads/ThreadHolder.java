package com.google.android.gms.internal.ads;

/** Stand-in for an SDK executor that records the id of the thread it runs on. */
public class ThreadHolder {
    public volatile long threadId;
}
