/*
 * Marker type for keys that identify context elements.
 */
package coroutines2;

public interface CoroutineKey {
}
