package com.google.android.gms.internal.measurement;

import android.os.IBinder;

/** Stand-in for the install referrer service proxy. */
public class z_2 extends ProxyBase implements B_2 {
    public z_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
