/*
 * Continuation object for a suspended EventTypeFilter.dispatch call, holding label and result so
 * that dispatch can pick up where it stopped when resumed.
 */
package app.quavenor.steps;

import app.callbacks.EventTypeFilter;

// Holds the state of a suspended EventTypeFilter.dispatch call.
public final class ResumeContinuationA extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final EventTypeFilter function;

    public ResumeContinuationA(EventTypeFilter detector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.function = detector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value and sets the top bit of label, making it negative, before
        // handing this object back to dispatch with a null first argument.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.function.dispatch(null, this);
    }
}
