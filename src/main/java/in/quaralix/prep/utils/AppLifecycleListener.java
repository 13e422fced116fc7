/*
 * On each lifecycle start, counts app entries in the "record_event" preferences and logs an
 * APP_REENTRY analytics event when the count reaches 2 and again at 5. After the fifth entry the
 * "entry_event" flag is cleared, so later starts skip the counting. Each start and stop also calls
 * refreshSession on the App held in visibilityListener, true on start and false on stop, but only
 * when that field is set.
 */
package in.quaralix.prep.utils;

import app.analytics.EventTracker;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import in.quaralix.prep.App;


public class AppLifecycleListener implements DefaultLifecycleObserver {

    // The Application, which registers this listener and is told when the app comes and goes
    public App visibilityListener;

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        try {
            SharedPreferences pref = App.getAppContext().getSharedPreferences("record_event", Context.MODE_PRIVATE);
            pref.edit();
            // The flag defaults to true, so counting runs until it is set false.
            if (pref.getBoolean("entry_event", true)) {
                SharedPreferences app_entry = App.getAppContext().getSharedPreferences("record_event", Context.MODE_PRIVATE);
                app_entry.edit();
                int entry_count = app_entry.getInt("entry_count", 0);
                entry_count++;


                SharedPreferences.Editor editor1 = App.getAppContext().getSharedPreferences("record_event", Context.MODE_PRIVATE).edit();
                editor1.putInt("entry_count", entry_count);
                // commit writes synchronously, so the reads just below already see the new count.
                // Example: over five starts the count goes 1, 2, 3, 4, 5; the second start logs
                // second_open and the fifth logs fifth_open.
                editor1.commit();
                try {
                    SharedPreferences pref1 = App.getAppContext().getSharedPreferences("record_event", Context.MODE_PRIVATE);
                    pref1.edit();
                    int p = pref1.getInt("entry_count", 0);
                    if (p != 2) {
                        SharedPreferences pref2 = App.getAppContext().getSharedPreferences("record_event", Context.MODE_PRIVATE);
                        pref2.edit();
                        int p1 = pref2.getInt("entry_count", 0);
                        if (p1 == 5) {
                            SharedPreferences.Editor editor11 = App.getAppContext().getSharedPreferences("record_event", Context.MODE_PRIVATE).edit();
                            // The flag is cleared before logging, so a failed log still ends the
                            // counting, and the count stays at 5.
                            editor11.putBoolean("entry_event", false);
                            editor11.commit();
                            try {
                                EventTracker.getInstance2().logItemEvent(App.getAppContext(), "ENTRY", "APP_REENTRY", "fifth_open");
                            } catch (Exception ignored) {
                                ignored.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            EventTracker.getInstance2().logItemEvent(App.getAppContext(), "ENTRY", "APP_REENTRY", "second_open");
                        } catch (Exception ignored) {
                        }
                    }
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }

            }
        } catch (Exception ignored) {
            // Errors in counting or logging are printed and swallowed, so the session refresh
            // below still runs.
            ignored.printStackTrace();
        }
        if (visibilityListener != null) {
            ((App) visibilityListener).refreshSession(true);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        if (visibilityListener != null) {
            ((App) visibilityListener).refreshSession(false);
        }
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
    }
}
