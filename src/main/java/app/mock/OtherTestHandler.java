/*
 * Handles a BusEvent for MockTestFragment2 by clearing retryRequested and reloading test data, but
 * only when the fragment is added and ready to load. The launch arguments choose the first flag of
 * loadTestData.
 */
package app.mock;

import android.os.BaseBundle;

import events.BusEvent;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

/**
 * Handles a BusEvent by reloading test data when the fragment can take it.
 */
public final class OtherTestHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockTestFragment2 fragment;

   public OtherTestHandler(MockTestFragment2 fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      OtherTestHandler continuation = new OtherTestHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((OtherTestHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      BusEvent reloadEvent = (BusEvent)this.event;
      MockTestFragment2 fragment = this.fragment;
      // Both checks must pass; for a detached or not-ready fragment, the event is dropped with no
      // state change.
      if (fragment.isAdded() && fragment.isReadyToLoad()) {
         fragment.retryRequested = false;
         BaseBundle bb = fragment.getLaunchArgs();
         // Example: arguments containing the key otherTest give loadTestData(true, true); null
         // arguments or no such key give loadTestData(false, true).
         if (bb != null && bb.containsKey("otherTest")) {
            fragment.loadTestData(true, true);
         } else {
            fragment.loadTestData(false, true);
         }
      }

      return Unit.INSTANCE;
   }
}
