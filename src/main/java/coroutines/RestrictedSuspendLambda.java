/*
 * Base for coroutines whose context must be empty: the constructor rejects a completion carrying
 * any other context, and getContext always reports EmptyCoroutineContext.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

public abstract class RestrictedSuspendLambda extends BaseContinuationImpl {
   public RestrictedSuspendLambda(Continuation completion) {
      super(completion);
      // A null completion is accepted without the check.
      if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
         throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
      }
   }

   @Override
   public final CoroutineContext getContext() {
      return EmptyCoroutineContext.INSTANCE;
   }
}
