package com.google.android.gms.internal.ads;

import android.net.NetworkCapabilities;

/**
 * Stand-in for an internal of the Play services ads library (not served): the last capabilities
 * its network callback saw, written under this class's lock; null once the network is lost.
 */
public class NetworkCapabilitiesCache {
    public NetworkCapabilities capabilities;
}
