package app.pdf;

import app.currentaffairs.EventTypeFilter;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for a suspending emit call on an EventTypeFilter; it holds the resumed
 * result and the state label between suspensions.
 */
public final class RefreshDownloadsItemFilter extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventTypeFilter block;

    public RefreshDownloadsItemFilter(EventTypeFilter eventTypeFilter, Continuation continuation) {
        super(continuation);
        this.block = eventTypeFilter;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Store the resumed result, flag the resume and re-enter the suspending call.
        this.result = obj;
        // Setting the sign bit marks this frame as resumed, so the re-entered emit call picks
        // up its saved state instead of starting a new frame.
        this.label |= Integer.MIN_VALUE;
        return this.block.emit(null, this);
    }
}
