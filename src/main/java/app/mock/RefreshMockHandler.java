/*
 * On a RefreshMock event, sets retryRequested on MockTestFragment2 and reloads test data. The
 * otherTest launch argument decides loadTestData's first flag. There is no check on whether the
 * fragment is added or ready.
 */
package app.mock;

import android.os.BaseBundle;

import in.quaralix.prep.data.eventbus.RefreshMock;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class RefreshMockHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockTestFragment2 fragment;

   public RefreshMockHandler(MockTestFragment2 fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      RefreshMockHandler continuation = new RefreshMockHandler(this.fragment, completion);
      continuation.event = value;
      return continuation;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      ((RefreshMockHandler)this.create(p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
      return Unit.INSTANCE;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      RefreshMock refreshMock = (RefreshMock)this.event;
      MockTestFragment2 fragment = this.fragment;
      // Unlike the other reload handlers, this one sets retryRequested to true rather than
      // clearing it.
      fragment.retryRequested = true;
      BaseBundle bb = fragment.getLaunchArgs();
      // Example: arguments with key otherTest lead to loadTestData(true, true); anything else,
      // including null arguments, leads to loadTestData(false, true).
      if (bb != null && bb.containsKey("otherTest")) {
         fragment.loadTestData(true, true);
      } else {
         fragment.loadTestData(false, true);
      }

      return Unit.INSTANCE;
   }
}
