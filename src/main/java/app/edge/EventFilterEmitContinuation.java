/*
 * Holds the suspended state for a call into EventTypeFilter.a. On resume it keeps the result, sets
 * the top bit of label and calls block.a(null, this) again.
 */
package app.edge;

import app.currentaffairs.EventTypeFilter;

public final class EventFilterEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final EventTypeFilter block;

    public EventFilterEmitContinuation(EventTypeFilter block, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.block = block;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return block.a(null, this);
    }
}
