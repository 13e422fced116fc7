/*
 * Holds four public static int arrays of attribute resource identifiers, with one, 14, 26 and 35
 * entries. No code in this class reads them, so what each array is for depends entirely on its
 * callers. The values are only referenced by the arrays and never computed.
 */
package app.home.adapters;

/**
 * Being abstract, the class cannot be instantiated directly, so only its static fields are
 * reachable.
 */
public abstract class AttributeIds {
    public static final int[] ATTRS_1 = {2130969764};
    
    /**
     * Every entry here also appears in ATTRS_3 and ATTRS_4. Each array keeps its values in
     * ascending order. Any caller that indexes results by position depends on that order, so
     * inserting a value shifts every later position.
     */
    public static final int[] ATTRS_2 = {
        2130968635,
        2130968636,
        2130968724,
        2130968725,
        2130968764,
        2130969717,
        2130969718,
        2130969783,
        2130969784,
        2130969785,
        2130969786,
        2130969787,
        2130970128,
        2130970153
    };
    
    public static final int[] ATTRS_3 = {
        2130968635,
        2130968636,
        2130968657,
        2130968724,
        2130968725,
        2130968764,
        2130968984,
        2130969717,
        2130969718,
        2130969763,
        2130969783,
        2130969784,
        2130969785,
        2130969786,
        2130969787,
        2130969827,
        2130969828,
        2130969829,
        2130969830,
        2130969831,
        2130969832,
        2130969833,
        2130969834,
        2130970095,
        2130970128,
        2130970153
    };
    
    /**
     * The single value in ATTRS_1 appears here too, but not in ATTRS_3.
     */
    public static final int[] ATTRS_4 = {
        2130968635,
        2130968636,
        2130968657,
        2130968670,
        2130968693,
        2130968724,
        2130968725,
        2130968764,
        2130968984,
        2130969062,
        2130969303,
        2130969304,
        2130969382,
        2130969717,
        2130969718,
        2130969719,
        2130969763,
        2130969764,
        2130969783,
        2130969784,
        2130969785,
        2130969786,
        2130969787,
        2130969826,
        2130969831,
        2130969832,
        2130969833,
        2130969834,
        2130969836,
        2130969902,
        2130970095,
        2130970128,
        2130970153,
        2130970159,
        2130970160
    };
}
