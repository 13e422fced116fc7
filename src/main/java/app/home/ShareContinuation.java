/*
 * Continuation frame for a suspended EventTypeFilter.emit call. It keeps the resumed result and
 * label, and on resume calls emit with itself to carry on.
 */
package app.home;

import app.callbacks.EventTypeFilter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ShareContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public final EventTypeFilter function;

    public ShareContinuation(EventTypeFilter eventTypeFilter, Continuation continuation) {
        super(continuation);
        this.function = eventTypeFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks the frame as resumed, so emit knows it is continuing
        // rather than starting.
        this.label |= Integer.MIN_VALUE;
        return this.function.emit(null, this);
    }
}
