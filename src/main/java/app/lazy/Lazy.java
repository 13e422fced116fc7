/*
 * Declares the single getValue accessor that SafeLazy and ResolvedValue both implement.
 */
package app.lazy;

public interface Lazy {
    Object getValue();
}
