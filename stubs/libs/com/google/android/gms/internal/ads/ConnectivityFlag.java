package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for an internal of the Play services ads library (not served): whether a network is
 * connected, set by its network callback.
 */
public class ConnectivityFlag {
    public final AtomicBoolean connected = new AtomicBoolean(false);
}
