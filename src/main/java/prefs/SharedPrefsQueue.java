package prefs;

import android.content.SharedPreferences;

import java.util.ArrayDeque;

/**
 * Stand-in for Firebase Messaging's package-private preferences queue: a queue of strings kept in
 * preferences under one key, the elements joined with a separator. DelayedRunnable kind 17 writes
 * it back.
 */
public final class SharedPrefsQueue {
    public final ArrayDeque<String> queue = new ArrayDeque<>();
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;

    public SharedPrefsQueue(SharedPreferences preferences, String key, String separator) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
    }
}
