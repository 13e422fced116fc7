/*
 * On a SessionOut event, finishes the activity hosting VideoLessonFragment unconditionally; the
 * event's contents are not read.
 */
package app.mock;

import in.quaralix.prep.data.eventbus.SessionOut;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class SessionOutHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final VideoLessonFragment fragment;

   public SessionOutHandler(VideoLessonFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      SessionOutHandler continuation = new SessionOutHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((SessionOutHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      SessionOut sessionOut = (SessionOut)this.event;
      // requireActivity throws IllegalStateException if the fragment has been detached by the time
      // the event is handled.
      this.fragment.requireActivity().finish();
      return Unit.INSTANCE;
   }
}
