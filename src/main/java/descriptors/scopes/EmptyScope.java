package descriptors.scopes;

import java.util.Set;

import collectionutil.EmptyCollections;

/**
 * Scope that always reports empty function, variable and classifier name sets.
 */
public final class EmptyScope extends ZoneAddRatingJob {
    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    public final Set getFunctionNames() {
        // The same shared empty set is returned on every call.
        return EmptyCollections.SET;
    }

    @Override
    public final Set getVariableNames() {
        return EmptyCollections.SET;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptyCollections.SET;
    }
}
