package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches androidx.core's package-private ActivityRecreator for app.activityinject.DelayedAction
 * task 11 (recreate an activity; on API 26 and 27 through the activity thread's relaunch).
 */
public final class RecreatorAccess {
    private RecreatorAccess() {
    }

    public static Method requestRelaunchActivityMethod() {
        return ActivityRecreator.requestRelaunchActivityMethod;
    }

    public static Method performStopActivity3ParamsMethod() {
        return ActivityRecreator.performStopActivity3ParamsMethod;
    }

    public static Method performStopActivity2ParamsMethod() {
        return ActivityRecreator.performStopActivity2ParamsMethod;
    }

    public static Field tokenField() {
        return ActivityRecreator.tokenField;
    }

    public static Field mainThreadField() {
        return ActivityRecreator.mainThreadField;
    }

    public static Handler mainHandler() {
        try {
            Field field = ActivityRecreator.class.getDeclaredField("mainHandler");
            field.setAccessible(true);
            return (Handler) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The callbacks that watch the activity while it is recreated. */
    public static Application.ActivityLifecycleCallbacks newCallbacks(Activity activity) {
        try {
            java.lang.reflect.Constructor<?> constructor = callbacksClass().getDeclaredConstructor(Activity.class);
            constructor.setAccessible(true);
            return (Application.ActivityLifecycleCallbacks) constructor.newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Marks the token the callbacks watch as the one being recreated. */
    public static Runnable markRecreating(Application.ActivityLifecycleCallbacks callbacks, Object token) {
        return () -> {
            try {
                Field field = callbacksClass().getDeclaredField("currentlyRecreatingToken");
                field.setAccessible(true);
                field.set(callbacks, token);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        };
    }

    private static Class<?> callbacksClass() throws ClassNotFoundException {
        return Class.forName("androidx.core.app.ActivityRecreator$LifecycleCheckCallbacks");
    }

    /** Removes the callbacks again once the recreate has been queued. */
    public static Runnable unregister(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        return () -> application.unregisterActivityLifecycleCallbacks(callbacks);
    }
}
