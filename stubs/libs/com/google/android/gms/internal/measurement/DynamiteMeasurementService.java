package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's dynamite service: M is its core. */
public class DynamiteMeasurementService {
    public AppMeasurementCore M;
}
