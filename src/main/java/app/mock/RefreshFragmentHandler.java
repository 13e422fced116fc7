/*
 * On a RefreshFragment event, calls loadOtherTest on MockTestFragment. It does so only when the
 * fragment's mockList exists but is empty, and it resets previousSelectedPosition first.
 */
package app.mock;

import in.quaralix.prep.data.eventbus.RefreshFragment;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RefreshFragmentHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockTestFragment fragment;

   public RefreshFragmentHandler(MockTestFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RefreshFragmentHandler continuation = new RefreshFragmentHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RefreshFragmentHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RefreshFragment refreshFragment = (RefreshFragment)this.event;
      MockTestFragment fragment = this.fragment;
      // A null list and a non-empty list both skip the reload; only a list that is present and
      // empty triggers it.
      if (fragment.mockList != null && fragment.mockList.size() == 0) {
         // Reset to -100 before loadOtherTest is called, so that call already sees the reset
         // value.
         fragment.previousSelectedPosition = -100;
         fragment.loadOtherTest();
      }

      return Unit.INSTANCE;
   }
}
