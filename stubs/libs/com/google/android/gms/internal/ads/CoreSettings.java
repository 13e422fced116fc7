package com.google.android.gms.internal.ads;

/**
 * Stand-in for the ads SDK's settings holder: settings.get(key) gives the flag value; with no ads
 * service to load settings from, each flag keeps its default.
 */
public final class CoreSettings {
    public static final CoreSettings instance = new CoreSettings();

    public final Settings settings = new Settings();

    /** Flag values by key. */
    public static final class Settings {
        public Object get(C6_2 key) {
            return key.defaultValue;
        }
    }
}
