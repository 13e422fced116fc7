package app.dispatch;

import app.currentaffairs.EventTypeFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation that re-enters EventTypeFilter.emit after a suspension.
 */
public final class ResumeCallback extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventTypeFilter filter;

    public ResumeCallback(EventTypeFilter filter, Continuation completion) {
        super(completion);
        this.filter = filter;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit of label so emit sees a resumed call rather than a fresh start.
        this.label |= -2147483648;
        return this.filter.emit(null, this);
    }
}
