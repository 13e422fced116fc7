/*
 * Operations shared by contexts: lookup and removal by key, folding over elements, and combining.
 */
package coroutines2;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    CoroutineElement minusKey(CoroutineKey coroutineKey);

    Object fold(Object obj, Function2 suspendFunction2);

    CoroutineContext plus(CoroutineContext coroutineContext);

    CoroutineContext get(CoroutineKey coroutineKey);
}
