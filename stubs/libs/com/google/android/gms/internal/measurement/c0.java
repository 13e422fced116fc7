package com.google.android.gms.internal.measurement;

import analytics.EventCallback;
import android.os.Bundle;

/** Wrapper that hands measurement events from the service to one registered listener. */
public final class c0 {
    public final EventCallback listener;

    public c0(EventCallback listener) {
        this.listener = listener;
    }

    public void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        listener.onEvent(origin, name, params, timestampMillis);
    }
}
