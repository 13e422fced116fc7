package com.google.android.gms.internal.measurement;

/** Stand-in for a measurement SDK component: appMeasurement its core. */
public class AnalyticsDelegate {
    public Object appMeasurement;

    public void checkConnected() {
    }

    public void checkInitialized() {
    }
}
