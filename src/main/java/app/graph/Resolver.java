package app.graph;

import symbols.HandleNewsDetailsRef;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Type-hierarchy lookups keyed by ref. Results are raw Collections, so callers must cast the
 * elements.
 */
public interface Resolver {
    Collection collectSupertypes(HandleNewsDetailsRef ref);

    Collection collectSubtypes(HandleNewsDetailsRef ref);

    Collection collectOverridden(Name name, HandleNewsDetailsRef ref);

    Collection collectFunctions(HandleNewsDetailsRef ref);
}
