/*
 * Holds the state of a suspended EventTypeFilter.dispatch call; on resumption it stores the
 * result, sets label's sign bit and re-enters dispatch with itself.
 */
package app.ui2;

import app.callbacks.EventTypeFilter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation that resumes the suspending call to {@code body.dispatch}.
 */
public final class SuspendRunner extends ContinuationImpl {
	public Object result;
	public final EventTypeFilter body;
	public int label;

	public SuspendRunner(EventTypeFilter bodyVar, Continuation continuation) {
		super(continuation);
		this.body = bodyVar;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		return this.body.dispatch(null, this);
	}
}
