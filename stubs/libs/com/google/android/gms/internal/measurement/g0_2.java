package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;
import app.dispatch4.TaggedDelegate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the measurement SDK client: c holds (listener, wrapper) pairs, g is the bound
 * measurement service (null until bound), b is the public SDK facade over this client.
 */
public class g0_2 {
    private static volatile g0_2 instance;

    /** Measurement service that event listeners register with. */
    public interface Service {
        void registerOnMeasurementEventListener(c0 handler) throws RemoteException;
    }

    public final List<Object> c = new ArrayList<>();
    public Service g;
    public final TaggedDelegate b;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private g0_2() {
        b = new TaggedDelegate(this, 24);
    }

    public static g0_2 e(Context context, String origin, String appId, Bundle params) {
        if (instance == null) {
            synchronized (g0_2.class) {
                if (instance == null) {
                    instance = new g0_2();
                }
            }
        }
        return instance;
    }

    /** Queues work that needs the service; it runs in order on the client's own thread. */
    public void b(Runnable work) {
        executor.execute(work);
    }
}
