/*
 * Combines FieldCallable with the one-argument Function1 invocation interface.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface NamedType extends FieldCallable, Function1 {
}
