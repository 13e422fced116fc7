/*
 * Resumes a suspended call into WorkerQueue.executeForClass. It stores the resumed value and ORs
 * the sign bit into stateBits, keeping the lower bits. It then re-enters that method with null
 * arguments and itself as the continuation.
 */
package continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

import workers.WorkerQueue;

public final class ClassContinuation extends ContinuationImpl {
    public final WorkerQueue delegate;
    public Object result;
    public int stateBits;
    public Class javaClass;

    public ClassContinuation(WorkerQueue workerQueue, Continuation continuation) {
        super(continuation);
        this.delegate = workerQueue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.delegate.executeForClass(null, null, null, this);
    }
}
