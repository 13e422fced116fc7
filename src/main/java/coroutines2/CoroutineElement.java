/*
 * A context that is itself a single element and exposes its key.
 */
package coroutines2;

public interface CoroutineElement extends CoroutineContext {
    CoroutineKey getKey();
}
