package com.google.android.gms.internal.ads;

import android.os.IBinder;
import com.google.android.gms.internal.measurement.ProxyBase;

/** Stand-in for the ads SDK's measurement manager proxy over a binder. */
public class Md_2 extends ProxyBase implements Od {
    public final int kind;

    public Md_2(IBinder remote, String descriptor, int kind) {
        super(remote, descriptor);
        this.kind = kind;
    }
}
