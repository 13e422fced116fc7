/*
 * Suspend handler for a ClearSession event on a MockTestFragment2. It finishes the host activity
 * only when the fragment's loadOnStart flag is set, and it always clears that flag afterwards.
 */
package app.mock;

import in.quaralix.prep.data.eventbus.ClearSession;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ClearSessionHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockTestFragment2 fragment;

   public ClearSessionHandler(MockTestFragment2 fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      ClearSessionHandler continuation = new ClearSessionHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   /**
    * Runs the handler body at once with Unit as the resume value, since the body never suspends,
    * and returns Unit.
    */
   @Override
   public final Object invoke(Object p1, Object p2) {
      ((ClearSessionHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ClearSession clearSession = (ClearSession)this.event;
      MockTestFragment2 fragment = this.fragment;
      // finish runs before the flag is cleared, so only the first ClearSession while loadOnStart
      // is true closes the activity; later events leave it alone.
      if (fragment.loadOnStart) {
         fragment.requireActivity().finish();
      }

      fragment.loadOnStart = false;
      return Unit.INSTANCE;
   }
}
