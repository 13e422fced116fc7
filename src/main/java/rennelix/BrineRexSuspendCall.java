/*
 * Continuation state for EventFilter.filterEvent. On resume it saves the value in result, flags
 * label, and calls filterEvent again with a null first argument and itself as the continuation.
 */
package rennelix;

import analytics.EventFilter;
import coroutines.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class BrineRexSuspendCall extends ContinuationImpl {
   public final EventFilter block;
   public Object result;
   public int label;

   public BrineRexSuspendCall(EventFilter block, Continuation continuation) {
      super(continuation);
      this.block = block;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // marks the call as resumed
      this.label |= Integer.MIN_VALUE;
      return this.block.filterEvent(null, this);
   }
}
