/*
 * Property invocable with one argument, readable per receiver through get.
 */
package app.reflect;

import kotlin.jvm.functions.Function1;

public interface PropertyAccessor extends ListProperty, Function1 {
    NamedType getGetter();

    Object get(Object receiver);
}
