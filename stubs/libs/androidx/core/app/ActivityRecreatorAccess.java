package androidx.core.app;

import java.lang.reflect.Method;

/** Access to ActivityRecreator's package-internal stop methods for the recreate runnable. */
public final class ActivityRecreatorAccess {
    /** ActivityThread.performStopActivity(IBinder, boolean, String), or null. */
    public static final Method recreateMethod = ActivityRecreator.performStopActivity3ParamsMethod;
    /** ActivityThread.performStopActivity(IBinder, boolean), or null. */
    public static final Method fallbackMethod = ActivityRecreator.performStopActivity2ParamsMethod;

    private ActivityRecreatorAccess() {}
}
