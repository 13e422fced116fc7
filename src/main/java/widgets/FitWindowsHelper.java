package widgets;

import java.lang.reflect.Method;

/** Lazily looked-up View.computeFitSystemWindows (AppCompat's ViewUtils keeps these private). */
public final class FitWindowsHelper {
    public static boolean initialized;
    public static Method computeFitSystemWindowsMethod;

    private FitWindowsHelper() {}
}
