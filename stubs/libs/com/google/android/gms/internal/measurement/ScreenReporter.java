package com.google.android.gms.internal.measurement;

import android.content.ComponentName;

/** Stand-in for the measurement SDK's service client: the bound service and its core. */
public class ScreenReporter {
    public ScreenTrackerService screenService;
    public Object appMeasurement;
    public ComponentName serviceName;
    public int reportsSent;

    public void reportSent() {
        reportsSent++;
    }

    /** Notes a service disconnect: the service is dropped until bound again. */
    public static void setService(ScreenReporter reporter, ComponentName name) {
        reporter.serviceName = name;
        reporter.screenService = null;
    }
}
