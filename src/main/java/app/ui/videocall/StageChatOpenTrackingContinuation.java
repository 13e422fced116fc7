/*
 * Holds the suspended state of a call into EventTypeFilter.emit, namely the last resumed value and
 * a step label. Resuming stores the value and re-enters emit with this same object.
 */
package app.ui.videocall;

import app.callbacks.EventTypeFilter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class StageChatOpenTrackingContinuation extends ContinuationImpl {
    public final EventTypeFilter body;
    public Object result;
    public int label;

    public StageChatOpenTrackingContinuation(EventTypeFilter eventTypeFilter, Continuation continuation) {
        super(continuation);
        body = eventTypeFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks this call as a resumption
        label |= Integer.MIN_VALUE;
        return body.emit(null, this);
    }
}
