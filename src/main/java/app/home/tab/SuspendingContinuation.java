/*
 * Resumes the suspending emit: stores the resumed value and re-enters emit with this continuation.
 */
package app.home.tab;

import analytics.EventFilter;

/** Continuation of the suspending {@link EventFilter#emit} call. */
public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EventFilter eventFilter;

    public SuspendingContinuation(EventFilter eventFilter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.eventFilter = eventFilter;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        this.result = data;
        // The top bit marks the label as a resumed call rather than a first call.
        this.label |= 1 << 31;
        return this.eventFilter.emit(null,  this);
    }
}
