/*
 * A coroutine continuation that stores the resumed value and then calls collect again on its
 * EventTypeFilter.
 */
package app.ui;

import app.currentaffairs.EventTypeFilter;

import continuationapi.Continuation;
import coroutines.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {

    public final EventTypeFilter suspendBlock;
    public int label;
    public Object result;

    public SuspendContinuation(EventTypeFilter eventTypeFilter, Continuation<? super Object> continuation) {
        super(continuation);
        this.suspendBlock = eventTypeFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so label 1
        // becomes -2147483647; collect gets null as its first argument and finds the resumed value
        // in result.
        this.label |= Integer.MIN_VALUE;

        return this.suspendBlock.collect(null, this);
    }
}
