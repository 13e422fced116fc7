/*
 * Declares lookups over a class descriptor: its supertypes, subtypes and functions, and members
 * overridden under a given name, each returned as an untyped Collection.
 */
package app.graph;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Resolver {
    Collection collectSupertypes(ClassDescriptor ref);

    Collection collectSubtypes(ClassDescriptor ref);

    Collection collectOverridden(Name name, ClassDescriptor ref);

    Collection collectFunctions(ClassDescriptor ref);
}
