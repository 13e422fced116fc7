package app.config;

/**
 * Holds a shared empty preferences object and a static instance slot.
 */
public final class SharedInstances {
    public static final UpdaterPrefs EMPTY = new UpdaterPrefs();
    public static SharedInstances instance;
    public static final Object lock = new Object();
}
