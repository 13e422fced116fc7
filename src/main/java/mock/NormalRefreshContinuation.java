/*
 * Holds the suspended state of an EventFilter.filterEvent call. When the call resumes,
 * invokeSuspend stores the result, sets the top bit of label and calls filterEvent again, passing
 * this object.
 */
package mock;

import analytics.EventFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NormalRefreshContinuation extends ContinuationImpl {

   public Object result;
   public int label;
   public final EventFilter suspendFunction;

   public NormalRefreshContinuation(EventFilter suspendFunction, Continuation completion) {
      super(completion);
      this.suspendFunction = suspendFunction;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The set top bit marks the call as a resumption and keeps the lower bits of label as they
      // were.
      this.label |= 0x80000000;
      return suspendFunction.filterEvent(null, this);
   }
}
