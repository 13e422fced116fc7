/*
 * Resumes a suspended EventTypeFilter.dispatch call: it keeps the resumed result, sets the top bit
 * of label without touching the lower bits, then calls dispatch again with null and itself.
 */
package app.edge.fragment;

import app.callbacks.EventTypeFilter;

public final class RefreshResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EventTypeFilter refreshUseCase;

    public RefreshResultContinuation(EventTypeFilter refreshUseCase, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.refreshUseCase = refreshUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.refreshUseCase.dispatch(null, this);
    }
}
