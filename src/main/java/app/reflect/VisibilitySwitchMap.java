/*
 * Fills a static int table once at class load, sized to the number of KVariance constants: slots
 * 0, 1 and 2 get labels 1, 2 and 3 in order.
 */
package app.reflect;

import kotlin.reflect.KVariance;

// Maps variance ordinals to switch case labels.
public abstract class VisibilitySwitchMap {
    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        int[] mapping = new int[KVariance.values().length];
        // Each store has its own try block, so a NoSuchFieldError skips only that store and leaves
        // its slot at 0.
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$reflect$Variance = mapping;
    }
}
