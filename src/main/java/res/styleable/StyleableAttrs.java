/*
 * Holds five constant int arrays of attribute identifiers in fixed order. Final fixes only each
 * array reference; entries can still be reassigned, and inserting or reordering one shifts the
 * index of every later entry.
 */
package res.styleable;

public abstract class StyleableAttrs {
    public static final int[] ATTRS_FIRST = {
        16843173, 16843551, 16844359, 2130968645, 2130969386
    };
    public static final int[] ATTRS_SECOND = {
            2130969260, 2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266
    };

    public static final int[] ATTRS_THIRD = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969258, 2130969267, 2130969268, 2130969269, 2130970152};
    public static final int[] ATTRS_FOURTH = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] ATTRS_FIFTH = new int[]{16843173, 16844052};
}
