/*
 * Continuation that, on resume, records the result, sets the sign bit of label, and then calls
 * block.dispatch with a null first argument and itself, returning whatever dispatch returns.
 */
package app.quavenor;

import app.callbacks.EventTypeFilter;

public final class ContinuationWrapper extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final EventTypeFilter block;
    public int label;

    public ContinuationWrapper(final EventTypeFilter block, final kotlin.coroutines.Continuation p1) {
        super(p1);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.block.dispatch(null, this);
    }
}
