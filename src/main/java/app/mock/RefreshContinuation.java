/*
 * Suspend block that only dismisses the dialog of an EbookDownloadsFragment. The value it is
 * invoked with is ignored, and it completes immediately with Unit.
 */
package app.mock;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final EbookDownloadsFragment fragment;

   public RefreshContinuation(EbookDownloadsFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new RefreshContinuation(this.fragment, completion);
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RefreshContinuation)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      this.fragment.dismissDialog();
      return Unit.INSTANCE;
   }
}
