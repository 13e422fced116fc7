package descriptors.scopes;

import java.util.Collection;
import java.util.Set;

import lookup.DelegatingRunnable;
import naming.RotationListener;

/**
 * Scope queried by name and location for functions and variables, plus the sets of declared names.
 */
public interface MemberScope extends ContributionScope {
    /**
     * Default instance shared by all implementations.
     */
    LearnFragment DEFAULT = LearnFragment.INSTANCE;

    Collection getFunctions(RotationListener name, DelegatingRunnable location);

    Set getFunctionNames();

    Set getVariableNames();

    Collection getVariables(RotationListener name, DelegatingRunnable location);

    Set getClassifierNames();
}
