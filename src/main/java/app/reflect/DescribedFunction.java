/*
 * Combines ConstructorCallable with the two-argument Function2 invocation interface.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface DescribedFunction extends ConstructorCallable, Function2 {
}
