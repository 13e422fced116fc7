package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ads SDK's settings holder: settings.get(key) gives the flag value or its default. */
public final class CoreSettings {
    public static final CoreSettings instance = new CoreSettings();

    public final Settings settings = new Settings();

    /** Flag values by key; unset keys give the key's default. */
    public static final class Settings {
        private final Map<C6_2, Object> values = new HashMap<>();

        public Object get(C6_2 key) {
            Object value = values.get(key);
            return value != null ? value : key.defaultValue;
        }
    }
}
