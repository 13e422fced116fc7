/*
 * Immutable record of a label with its size, language and sort fields. It also holds two shared
 * SwitchComparator instances built in modes 3 and 4, which callers can use to order these records.
 */
package app.home.adapters;

import app.sorting.SwitchComparator;

public final class LabelSpec {
    public static final SwitchComparator BLOCK_SPEC = new SwitchComparator(3);
    public static final SwitchComparator INLINE_SPEC = new SwitchComparator(4);
    public final int width;
    public final int height;
    public final String label;
    public final String language;

    /** Sort fields read by BLOCK_SPEC (weight, label, key) and INLINE_SPEC (priority, label, key). */
    public final int weight;
    public final int priority;
    public final String key;

    public LabelSpec(String label, int width, int height, String language) {
        // Weight and priority default to zero. The key falls back to the language, or to the empty
        // string when language is null, so key itself is never null here.
        this(label, width, height, language, 0, 0, language == null ? "" : language);
    }

    public LabelSpec(String label, int width, int height, String language, int weight, int priority, String key) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.language = language;
        this.weight = weight;
        this.priority = priority;
        this.key = key;
    }
}
