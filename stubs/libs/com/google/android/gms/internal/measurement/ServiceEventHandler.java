package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement service's handler: engine does the work. */
public class ServiceEventHandler {
    public AnalyticsEngine engine;
}
