/*
 * Supplies an interface constant holding the default KotlinTypeRefiner, computed once by
 * createRefiner when the interface initializes.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public interface TypeRefinerProvider {
    KotlinTypeRefiner refiner = createRefiner();

    static KotlinTypeRefiner createRefiner() {
        RefinerProvider.defaults.getClass();
        return RefinerDefaults.refiner;
    }
}
