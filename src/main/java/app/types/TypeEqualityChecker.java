/*
 * Strategy interface that decides whether two TypeConstructor values count as equal.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface TypeEqualityChecker {
    boolean areEqual(TypeConstructor first, TypeConstructor second);
}
