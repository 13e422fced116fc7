/*
 * Keeps a shared table of ten integer ids, in ascending order, in a single static array.
 */
package flip;

public abstract class FlipAttributes {
    public static final int[] flipAttributeIds = {
            2130968649,
            2130968650,
            2130968677,
            2130968678,
            2130969218,
            2130969219,
            2130969220,
            2130969221,
            2130969222,
            2130969223
    };
}
