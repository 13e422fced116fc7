package coroutines2;

import functionapi.SuspendFunction2;

/**
 * plus combines contexts, and fold visits every element with an accumulator.
 */
public interface CoroutineContext {
    CoroutineElement minusKey(CoroutineKey coroutineKey);

    Object fold(Object obj, SuspendFunction2 suspendFunction2);

    CoroutineContext plus(CoroutineContext coroutineContext);

    CoroutineContext get(CoroutineKey coroutineKey);
}
