/*
 * On a RefreshTestInfo event, reloads the mock sections for MockTestFragment's examUrl argument
 * through its MockViewModel. It does so only when the fragment has that argument, is added and has
 * its view ready.
 */
package app.mock;

import in.quaralix.prep.data.eventbus.RefreshTestInfo;
import in.quaralix.prep.ui.component.mock.MockViewModel;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RefreshTestInfoHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockTestFragment fragment;

   public RefreshTestInfoHandler(MockTestFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RefreshTestInfoHandler continuation = new RefreshTestInfoHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RefreshTestInfoHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RefreshTestInfo refreshTestInfo = (RefreshTestInfo)this.event;
      MockTestFragment fragment = this.fragment;
      // Precondition: the fragment was given arguments, since getArguments() is called with no
      // null check before containsKey.
      if (fragment.getArguments().containsKey("examUrl") && fragment.isAdded() && fragment.viewReady) {
         String yId = fragment.getArguments().getString("examUrl");
         // getString returns null when examUrl maps to null or to a non-String value, so
         // loadMockSections only ever receives a non-null id.
         if (yId != null) {
            ((MockViewModel)fragment.getViewModel()).loadMockSections(yId);
         }
      }

      return Unit.INSTANCE;
   }
}
