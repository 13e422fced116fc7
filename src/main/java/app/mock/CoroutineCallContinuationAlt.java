/*
 * Resumes a suspended EventTypeFilter.collect call: it holds the callee and the completion, and on
 * resumption calls collect again with itself as the continuation.
 */
package app.mock;

import app.currentaffairs.EventTypeFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of the suspending {@link EventTypeFilter#collect} call.
 */
public final class CoroutineCallContinuationAlt extends ContinuationImpl {

    public int label;

    public Object result;

    public final EventTypeFilter callee;

    public CoroutineCallContinuationAlt(EventTypeFilter callee, Continuation completion) {
        super(completion);
        this.callee = callee;
    }

    @Override
    public final Object invokeSuspend(Object tpoolResult) {
        this.result = tpoolResult;
        // Sets the sign bit of label before re-entry; the lower bits stay as collect last set
        // them.
        this.label |= Integer.MIN_VALUE;
        return callee.collect(null, this);
    }
}
