package com.google.android.gms.internal.measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the measurement SDK's engine: app metadata by package, conditional properties it
 * handled, and tasks queued until flush.
 */
public class AnalyticsEngine {
    public final Map<String, AppMetadataParcel> apps = new HashMap<>();
    public final List<ConditionalUserPropertyParcel> handled = new java.util.ArrayList<>();
    public List<Runnable> pendingTasks;
    private final AppMeasurementCore.Scheduler executor = new AppMeasurementCore.Scheduler();

    public void initialize() {
    }

    public AppMetadataParcel getServiceInfo(String packageName) {
        return apps.get(packageName);
    }

    public void handleEvent(ConditionalUserPropertyParcel property, AppMetadataParcel app) {
        handled.add(property);
    }

    public void handleEventLegacy(ConditionalUserPropertyParcel property, AppMetadataParcel app) {
        handled.add(property);
    }

    public AppMeasurementCore.Scheduler getExecutor() {
        return executor;
    }

    /** Runs the queued tasks in order and empties the queue. */
    public void flush() {
        if (pendingTasks == null) {
            return;
        }
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
