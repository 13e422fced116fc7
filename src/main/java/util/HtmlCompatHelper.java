package util;

import java.util.Map;

/**
 * Map store the IVS stage audio manager makes, kept apart by the shrinker.
 */
public final class HtmlCompatHelper {
    private HtmlCompatHelper() {
    }

    public static <K, V> V put(Map<K, V> map, K key, V value) {
        return map.put(key, value);
    }
}
