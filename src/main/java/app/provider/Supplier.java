/*
 * Declares a source of a value of type T that takes no arguments and returns the value from get.
 */
package app.provider;

public interface Supplier<T> {
   T get();
}
