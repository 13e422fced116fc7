/*
 * Property invocable with two arguments, whose getter narrows to Extended.
 */
package app.reflect;

import kotlin.jvm.functions.Function2;

public interface ExtendedHolder extends ListProperty, Function2 {
    Extended getGetter();
}
