/*
 * Declares package-level queries: whether a name is visible in a package, all members of a
 * package, and the class descriptor for a class id.
 */
package app.graph;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

import kotlin.reflect.jvm.internal.impl.name.ClassId;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface Scope {
    boolean isVisible(FqName packageName, Name name);

    Collection getMembers(FqName packageName);

    ClassDescriptor getScope(ClassId classId);
}
