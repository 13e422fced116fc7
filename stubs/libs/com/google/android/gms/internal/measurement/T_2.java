package com.google.android.gms.internal.measurement;

import android.os.RemoteException;

/** Queued registration of a listener wrapper, run once the measurement service is bound. */
public final class T_2 implements Runnable {
    private final g0_2 registry;
    private final c0 wrapper;
    private final int kind;

    public T_2(g0_2 registry, c0 wrapper, int kind) {
        this.registry = registry;
        this.wrapper = wrapper;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 1 registers the wrapper; with no service bound yet there is nothing to call.
        if (kind == 1 && registry.g != null) {
            try {
                registry.g.registerOnMeasurementEventListener(wrapper);
            } catch (RemoteException e) {
                android.util.Log.w("FA", "Failed to register event listener", e);
            }
        }
    }
}
