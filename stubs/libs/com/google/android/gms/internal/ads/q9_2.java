package com.google.android.gms.internal.ads;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Stand-in for the ads SDK's measurement callback binder, holding the measurement delegate. */
public class q9_2 extends Binder implements IInterface {
    public final Object delegate;

    public q9_2(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
