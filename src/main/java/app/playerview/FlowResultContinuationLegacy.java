/*
 * Continuation that keeps result and label for EventTypeFilter.emit and, when resumed, records the
 * result, ORs Integer.MIN_VALUE into label and calls emit(null, this) on the source.
 */
package app.playerview;

import app.currentaffairs.EventTypeFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowResultContinuationLegacy extends ContinuationImpl {
    public int label;
    public Object result;
    public final EventTypeFilter source;

    public FlowResultContinuationLegacy(final EventTypeFilter source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Only bit 31 changes, so label 0 becomes Integer.MIN_VALUE itself.
        this.label |= Integer.MIN_VALUE;
        return this.source.emit(null, this);
    }
}
