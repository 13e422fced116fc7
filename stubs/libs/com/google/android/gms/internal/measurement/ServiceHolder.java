package com.google.android.gms.internal.measurement;

/** Stand-in for the measurement SDK's service connection: reporter is its client. */
public class ServiceHolder {
    public ScreenReporter reporter;
}
