/*
 * On a RefreshTestInfo event, reloads MockTestFragment2's other-test data once its adapter is
 * ready. It clears retryRequested and calls loadTestData(true, true) only when the otherTest
 * launch argument is present.
 */
package app.mock;

import android.os.BaseBundle;

import in.quaralix.prep.data.eventbus.RefreshTestInfo;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RefreshTestInfoOtherHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockTestFragment2 fragment;

   public RefreshTestInfoOtherHandler(MockTestFragment2 fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RefreshTestInfoOtherHandler continuation = new RefreshTestInfoOtherHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RefreshTestInfoOtherHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RefreshTestInfo refreshTestInfo = (RefreshTestInfo)this.event;
      MockTestFragment2 fragment = this.fragment;
      // Gated only on otherTestAdapterReady; unlike OtherTestHandler, it does not check isAdded.
      if (fragment.otherTestAdapterReady) {
         fragment.retryRequested = false;
         BaseBundle bb = fragment.getLaunchArgs();
         // Without the otherTest key, nothing is loaded, although retryRequested has already been
         // cleared above.
         if (bb != null && bb.containsKey("otherTest")) {
            fragment.loadTestData(true, true);
         }
      }

      return Unit.INSTANCE;
   }
}
