package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** Stand-in for the measurement SDK's storage helper: builds events and hands out values. */
public class AnalyticsStorage {
    public EventParcel buildEvent(String appId, String name, Bundle params, String origin, long timestamp, boolean checked) {
        if (name == null) {
            return null;
        }
        return new EventParcel(name, params == null ? new Bundle() : new Bundle(params), origin, timestamp);
    }

    public void storeBundle(K_2 receiver, boolean value) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("r", value);
        receiver.onResult(bundle);
    }
}
