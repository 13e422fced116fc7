package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the measurement SDK's core: its scheduler, logger, session state, storage and
 * service client.
 */
public class AppMeasurementCore {
    public Context context;
    public final Scheduler scheduler = new Scheduler();
    public final Logger logger = new Logger();
    public AnalyticsStorage storage;
    public Boolean measurementEnabled;
    private final SessionState session = new SessionState();
    private final ServiceClient client = new ServiceClient();

    /** Fails when a component was not created. */
    public static void checkReady(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkStorage(AnalyticsStorage storage) {
        checkReady(storage);
    }

    public boolean isEnabled() {
        return measurementEnabled != null && measurementEnabled;
    }

    public SessionState sessionState() {
        return session;
    }

    public ServiceClient serviceClient() {
        return client;
    }

    /** The worker the core runs on. */
    public static class Scheduler {
        public void checkConnected() {
        }
    }

    /** Log levels of the core. */
    public static class Logger {
        public final Level errors = new Level(Log.ERROR);
        public final Level debugs = new Level(Log.DEBUG);
    }

    /** One log level: log writes its parts on one line. */
    public static class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(Object... parts) {
            StringBuilder line = new StringBuilder();
            for (Object part : parts) {
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(part);
            }
            Log.println(priority, "FA", line.toString());
        }
    }

    /** Client of the measurement service; the stand-in keeps what it is sent. */
    public static class ServiceClient {
        public final java.util.List<ConditionalUserPropertyParcel> sent = new java.util.ArrayList<>();

        public void sendConditionalProperty(ConditionalUserPropertyParcel property) {
            sent.add(property);
        }
    }
}
