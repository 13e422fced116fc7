/*
 * On a RefreshLearn event, marks VideoLessonFragment as having a pending load and calls
 * fetchTestData, with no condition and without reading the event's contents.
 */
package app.mock;

import in.quaralix.prep.data.eventbus.RefreshLearn;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RefreshLearnHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final VideoLessonFragment fragment;

   public RefreshLearnHandler(VideoLessonFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RefreshLearnHandler continuation = new RefreshLearnHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RefreshLearnHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RefreshLearn refreshLearn = (RefreshLearn)this.event;
      VideoLessonFragment fragment = this.fragment;
      // Set before fetchTestData runs, so the flag is already true throughout that call.
      fragment.hasPendingLoad = true;
      fragment.fetchTestData();
      return Unit.INSTANCE;
   }
}
