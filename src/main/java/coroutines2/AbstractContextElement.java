/*
 * Base for a context element that forms a whole context by itself. It reports the key given at
 * construction, and fold applies the function once to the initial value and this element.
 * minusKey, get and plus are handed to CommonUtils helpers.
 */
package coroutines2;

import app.util.CommonUtils;

import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineElement {
    public final CoroutineKey key;

    public AbstractContextElement(CoroutineKey coroutineKey) {
        this.key = coroutineKey;
    }

    @Override
    public CoroutineElement minusKey(CoroutineKey coroutineKey) {
        return CommonUtils.getElementIfKeyMatches(this, coroutineKey);
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction2) {
        return suspendFunction2.invoke(obj, this);
    }

    @Override
    public final CoroutineKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return CommonUtils.plusContext(this, coroutineContext);
    }

    @Override
    public CoroutineContext get(CoroutineKey coroutineKey) {
        return CommonUtils.minusKey(this, coroutineKey);
    }
}
