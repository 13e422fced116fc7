/*
 * Member scope with no functions, variables or classifiers. Each names query returns Kotlin's
 * empty set, and INSTANCE is the object MemberScope exposes as DEFAULT.
 */
package descriptors.scopes;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScopeImpl;

public final class EmptyScope extends MemberScopeImpl {
    public static final EmptyScope INSTANCE = new EmptyScope();

    @Override
    public final Set getFunctionNames() {
        return SetsKt.emptySet();
    }

    @Override
    public final Set getVariableNames() {
        return SetsKt.emptySet();
    }

    @Override
    public final Set getClassifierNames() {
        return SetsKt.emptySet();
    }
}
