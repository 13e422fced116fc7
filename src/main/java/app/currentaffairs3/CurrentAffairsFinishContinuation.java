/*
 * Coroutine body that finishes the CurrentAffairsActivity when it receives a SessionOut event.
 * invoke first builds a fresh copy through create, which stores the received event in result. It
 * then runs invokeSuspend on that copy, which closes the activity and completes with Unit without
 * suspending.
 */
package app.currentaffairs3;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import in.quaralix.prep.data.eventbus.SessionOut;
import in.quaralix.prep.ui.component.currentaffairs.CurrentAffairsActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CurrentAffairsFinishContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CurrentAffairsActivity activity;
   public Object result;

   public CurrentAffairsFinishContinuation(CurrentAffairsActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      CurrentAffairsFinishContinuation lambda = new CurrentAffairsFinishContinuation(this.activity, continuation);
      // The event is stored on the new instance so its invokeSuspend can read it, while the
      // instance that create was called on stays unchanged.
      lambda.result = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((CurrentAffairsFinishContinuation)this.create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failure passed in as the resume value is rethrown here, before the activity is touched.
      ResultKt.throwOnFailure(value);
      SessionOut event = (SessionOut)this.result;
      this.activity.finish();
      return Unit.INSTANCE;
   }
}
