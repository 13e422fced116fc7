/*
 * Adds function modifier flags to CallableBase and FunctionBase, and redeclares isSuspend from
 * CallableBase.
 */
package app.reflect;

import kotlin.jvm.internal.FunctionBase;

public interface CallableMemberBase extends FunctionBase, CallableBase {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override // app.reflect.CallableBase
    boolean isSuspend();
}
