/*
 * Saved state for EventTypeFilter.emit: on resume it stores the result, sets the sign bit of label
 * and re-enters emit with a null value and this object.
 */
package app.playerview;

import app.currentaffairs.EventTypeFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class FlowResultContinuation extends ContinuationImpl
{
    public int label;
    public Object result;
    public final EventTypeFilter this$0;
    
    public FlowResultContinuation(final EventTypeFilter this$0, final Continuation continuation) {
        super(continuation);
        this.this$0 = this$0;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // The OR keeps the low bits, e.g. label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this$0.emit(null, this);
    }
}
