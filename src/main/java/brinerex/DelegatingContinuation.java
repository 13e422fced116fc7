/*
 * Continuation frame for a suspending collect call on EventTypeFilter: on resumption it stores the
 * delivered value, flags the label and calls the filter's collect again with itself.
 */
package brinerex;

import app.currentaffairs.EventTypeFilter;

import coroutines.ContinuationImpl;

import continuationapi.Continuation;

public final class DelegatingContinuation extends ContinuationImpl {
    /**
     * Value delivered on resumption, kept here for the state machine to read.
     */
    public Object result;
    public int label;
    public final EventTypeFilter stateMachine;

    public DelegatingContinuation(EventTypeFilter stateMachine, Continuation continuation) {
        super(continuation);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit tells the state machine that this continuation is being resumed
        this.label |= Integer.MIN_VALUE;
        return this.stateMachine.collect(null, this);
    }
}
