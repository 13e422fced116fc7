/*
 * Fills a static int table once at class load, sized to the number of KVariance constants: slot 1
 * gets label 1, slot 0 gets label 2, and slot 2 gets label 3.
 */
package app.reflect;

import kotlin.reflect.KVariance;

// Maps variance ordinals to switch case labels.
public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$app$reflect$Variance;

    static {
        int[] mapping = new int[KVariance.values().length];
        // Each store has its own try block, so a NoSuchFieldError skips only that store and leaves
        // its slot at 0.
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            KVariance variance = KVariance.INVARIANT;
            mapping[0] = 2;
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
