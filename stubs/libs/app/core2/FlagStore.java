package app.core2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for an internal of the Play services ads library (not served): the ads flag store.
 * A flag nobody set reads as its key's default (false when it has none).
 */
public final class FlagStore {
    public static final FlagStore shared = new FlagStore();
    public final Reader reader = new Reader();

    public static final class Reader {
        private final Map<Object, Object> values = new HashMap<>();

        public synchronized Object read(Object flag) {
            Object value = values.get(flag);
            if (value == null && flag instanceof com.google.android.gms.internal.ads.C6_2) {
                value = ((com.google.android.gms.internal.ads.C6_2) flag).defaultValue;
            }
            return value != null ? value : Boolean.FALSE;
        }

        public synchronized void write(Object flag, Object value) {
            values.put(flag, value);
        }
    }
}
