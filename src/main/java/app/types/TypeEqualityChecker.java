package app.types;

import app.typesystem.TypeConstructor;

/**
 * Has a single abstract method, so a lambda can supply the equality rule.
 */
public interface TypeEqualityChecker {
    boolean areEqual(TypeConstructor first, TypeConstructor second);
}
