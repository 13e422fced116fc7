/*
 * Singleton holder exposing the library's default KotlinTypeRefiner instance as a static constant.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public final class RefinerDefaults {
    public static final RefinerDefaults INSTANCE = new RefinerDefaults();
    public static final KotlinTypeRefiner refiner = KotlinTypeRefiner.Default.INSTANCE;
}
