package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's install referrer reader: appMeasurement its core. */
public class InflatedLinearBinding {
    public Object appMeasurement;
}
