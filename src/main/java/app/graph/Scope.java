package app.graph;

import java.util.Collection;

import descriptors.ClassDescriptor;

import names.ClassId;
import names.FqName;
import names.Name;

/**
 * Package-level lookups: name visibility, all members, and class resolution by ClassId.
 */
public interface Scope {
    boolean isVisible(FqName packageName, Name name);

    Collection getMembers(FqName packageName);

    ClassDescriptor getScope(ClassId classId);
}
