/*
 * Holds one fully qualified Kotlin name constant, built once at class initialization.
 */
package app.graph;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class PlatformIds {
    public static final FqName platformDependentName = new FqName("kotlin.internal.PlatformDependent");
}
