/*
 * State holder for a suspended EventTypeFilter.collect call. It puts the resume value in result
 * next to label, and calls collect again with itself so the suspended call resumes.
 */
package app.mock;

import app.currentaffairs.EventTypeFilter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final EventTypeFilter callee;

   public SyncContinuation(EventTypeFilter callee, Continuation completion) {
      super(completion);
      this.callee = callee;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumed call before collect is entered again.
      this.label |= Integer.MIN_VALUE;
      return this.callee.collect(null, this);
   }
}
