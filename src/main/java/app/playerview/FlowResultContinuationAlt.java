/*
 * Resume state holder for EventTypeFilter.emit; invokeSuspend saves the incoming result, flags
 * label with its top bit and calls emit again, passing null and itself.
 */
package app.playerview;

import app.currentaffairs.EventTypeFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowResultContinuationAlt extends ContinuationImpl {
    public int label;
    public Object result;
    public final EventTypeFilter source;

    public FlowResultContinuationAlt(final EventTypeFilter source, final Continuation continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Any step count stored in label survives the OR; 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return source.emit(null, this);
    }
}
