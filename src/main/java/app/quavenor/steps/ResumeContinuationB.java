/*
 * Continuation object for a suspended EventTypeFilter.dispatch call; label and result carry its
 * progress between suspension and resumption.
 */
package app.quavenor.steps;

import app.callbacks.EventTypeFilter;

// Holds the state of a suspended EventTypeFilter.dispatch call.
public final class ResumeContinuationB extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final EventTypeFilter function;

    public ResumeContinuationB(EventTypeFilter detector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.function = detector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resumed value and sets the sign bit of label, then re-enters dispatch with
        // null as the first argument and this object as its continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.function.dispatch(null, this);
    }
}
