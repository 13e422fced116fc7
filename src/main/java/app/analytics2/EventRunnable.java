/*
 * Defers one of three actions, chosen by kind, on up to four untyped arguments plus a timestamp,
 * all fixed at construction and cast only inside run(). Kind 0 updates the current screen key and
 * screen: on the AnalyticsService reached through a ServiceHandle when the screen-tracking flag is
 * on, or on the feedback dialog's ScreenTracker when it is off. Kind 1 passes its values to a
 * PropertyRecorder. Every other kind turns a Bundle into screen_view parameters and logs a screen
 * view. Callers must pass the argument types their kind expects, or run() throws
 * ClassCastException.
 */
package app.analytics2;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.M3_2;
import com.google.android.gms.internal.measurement.N3_2;

public final class EventRunnable implements Runnable {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final long time;
    public final int kind;

    public EventRunnable(final Object arg0, final Object arg1, final Object arg2, final Object arg3, final long time, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.time = time;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((N3_2) M3_2.N.M.zza()).getClass();
                // The flag decides which object owns the screen state; in both branches a null
                // arg1 means clear rather than set.
                if (((ServiceHandle) this.arg0).service.getConfig().isEnabled(null, LiveClassFetcher.SCREEN_TRACKING_FLAG)) {
                    String name = (String) this.arg1;
                    if (name == null) {
                        AnalyticsService service = ((ServiceHandle) this.arg0).service;
                        String key = (String) this.arg2;
                        service.scheduler().checkOnThread();
                        String currentKey = service.currentScreenKey;
                        // Clears only when no key is held or the held key matches; with held key
                        // "a" and arg2 "b" nothing changes and the old screen stays.
                        if (currentKey == null || currentKey.equals(key)) {
                            service.currentScreenKey = key;
                            service.currentScreen = null;
                            return;
                        }
                        return;
                    }
                    else {
                        // ScreenInfo takes arg3, the name and the time, in that order.
                        ScreenInfo pair = new ScreenInfo((String) this.arg3, name, this.time);
                        AnalyticsService service = ((ServiceHandle) this.arg0).service;
                        String key = (String) this.arg2;
                        service.scheduler().checkOnThread();
                        String currentKey = service.currentScreenKey;
                        if (currentKey != null) {
                            currentKey.equals(key);
                        }
                        // Unlike the clear path, a set always replaces both the key and the
                        // screen, whatever key was held before.
                        service.currentScreenKey = key;
                        service.currentScreen = pair;
                        return;
                    }
                } else if ((String) this.arg1 == null) {
                    ScreenTracker tracker = ((ServiceHandle) this.arg0).service.feedbackDialog.screenTracker;
                    FeedbackDialog.checkTracker(tracker);
                    tracker.resetScreen((String) this.arg2);
                    return;
                } else {
                    ScreenTracker tracker = ((ServiceHandle) this.arg0).service.feedbackDialog.screenTracker;
                    FeedbackDialog.checkTracker(tracker);
                    String key = (String) this.arg2;
                    tracker.checkState();
                    // screenKey is written while holding the tracker's monitor, after checkState()
                    // has run.
                    synchronized (tracker) {
                        String currentKey = tracker.screenKey;
                        if (currentKey != null) {
                            currentKey.equals(key);
                        }
                        tracker.screenKey = key;
                    }
                    return;
                }
            // Kind 1 layout: arg0 is the recorder, arg1 and arg2 are strings and arg3 is the
            // value; recordProperty takes the time first.
            case 1:
                Object value = this.arg3;
                long timestamp = this.time;
                ((PropertyRecorder) this.arg0).recordProperty(timestamp, value, (String) this.arg1, (String) this.arg2);
                return;
            default:
                Bundle bundle = (Bundle) this.arg1;
                // The caller's Bundle is changed in place: both screen keys are removed before the
                // parameters are built from it.
                bundle.remove("screen_name");
                bundle.remove("screen_class");
                ScreenTracker screenTracker = (ScreenTracker) this.arg0;
                EventHelper helper = ((FeedbackDialog) screenTracker.parent).eventHelper;
                FeedbackDialog.checkHelper(helper);
                Bundle params = helper.buildEventParams(null, "screen_view", bundle, null, false);
                // arg2 and arg3 are the two ScreenInfo values, passed in that order.
                screenTracker.logScreenView((ScreenInfo) this.arg2, (ScreenInfo) this.arg3, this.time, true, params);
                return;
        }
    }
}
