/*
 * Property invocable with no arguments, whose getter narrows to NamedExtra.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface GetterHolder extends ListProperty, Function0 {
    NamedExtra getGetter();
}
