/*
 * Combines FieldCallable with the no-argument Function0 invocation interface.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface NamedExtra extends FieldCallable, Function0 {
}
