/*
 * Saved state of a suspended EventFilter.filterEvent call. invokeSuspend runs on resumption,
 * stores the result, and calls filterEvent again with this continuation.
 */
package app.mocktest;

import analytics.EventFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MockSectionLaunchContinuation extends ContinuationImpl {
    public final EventFilter delegate;
    /**
     * The resumption value, whether success or failure, held on this object for the repeated
     * filterEvent call.
     */
    public Object result;
    public int suspendFlags;

    public MockSectionLaunchContinuation(EventFilter eventFilter, Continuation continuation) {
        super(continuation);
        this.delegate = eventFilter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering filterEvent
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.delegate.filterEvent(null, this);
    }
}
