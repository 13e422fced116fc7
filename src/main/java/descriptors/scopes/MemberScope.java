/*
 * Adds name-based function and variable queries plus sets of function, variable and classifier
 * names to lookup scopes; DEFAULT is the scope with no members.
 */
package descriptors.scopes;

import java.util.Collection;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface MemberScope extends ContributionScope {
    EmptyScope DEFAULT = EmptyScope.INSTANCE;

    Collection getFunctions(Name name, LookupLocation location);

    Set getFunctionNames();

    Set getVariableNames();

    Collection getVariables(Name name, LookupLocation location);

    Set getClassifierNames();
}
