package app.home.adapters;

import app.sorting.SwitchComparator;

public final class LabelSpec {
    /**
     * The two shared comparators differ only in the mode passed in, 3 or 4.
     */
    public static final SwitchComparator BLOCK_SPEC = new SwitchComparator(3);
    public static final SwitchComparator INLINE_SPEC = new SwitchComparator(4);
    public final int width;
    public final int height;
    public final String label;
    public final String language;

    public LabelSpec(String label, int width, int height, String language) {
        this.width = width;
        this.height = height;
        this.label = label;
        this.language = language;
    }
}
