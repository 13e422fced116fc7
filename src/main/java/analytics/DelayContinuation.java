/*
 * Continuation state for a suspending EventFilter.filterEvent call, holding the resume value in
 * result and the state machine position in label.
 */
package analytics;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final EventFilter filter;

    public DelayContinuation(EventFilter eventFilter, Continuation continuation) {
        super(continuation);
        this.filter = eventFilter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label, the Kotlin convention for a resumed call, before re-entering
        // filterEvent with this object.
        this.label |= Integer.MIN_VALUE;
        return this.filter.filterEvent(null, this);
    }
}
