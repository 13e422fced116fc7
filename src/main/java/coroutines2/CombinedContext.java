/*
 * Serializable form of a combined context, storing its parts as an array.
 */
package coroutines2;

import java.io.Serializable;

public final class CombinedContext implements Serializable {
    public final CoroutineContext[] elements;

    public CombinedContext(CoroutineContext[] coroutineContextArr) {
        this.elements = coroutineContextArr;
    }

    /**
     * Java serialization replaces the read object with this result: starting from the empty
     * context, each stored part is added with plus in array order.
     */
    private final Object readResolve() {
        CoroutineContext plus = EmptyCoroutineContext.INSTANCE;
        for (CoroutineContext coroutineContext : this.elements) {
            plus = plus.plus(coroutineContext);
        }
        return plus;
    }
}
