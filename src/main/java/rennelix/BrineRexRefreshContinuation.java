/*
 * Coroutine body that reacts to a PaymentRefresh event on BrineRexActivity. invoke copies this
 * lambda through create with the event stored in result, then runs invokeSuspend. Only when the
 * network is connected does invokeSuspend hide the screen's content view and reload the data, and
 * the reload also needs a non-blank url. It completes with Unit and never suspends.
 */
package rennelix;

import android.view.View;

import app.binding.AppBarScreenBinding;

import app.util.CommonUtils;

import results.ResultChecks;


import kotlin.jvm.functions.Function2;

import coroutines.SuspendLambda;

import in.quaralix.prep.data.eventbus.PaymentRefresh;
import in.quaralix.prep.ui.component.brinerex.record.BrineRexActivity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class BrineRexRefreshContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BrineRexActivity activity;
   public Object result;

   public BrineRexRefreshContinuation(BrineRexActivity activity, Continuation continuation) {
      super(2, continuation);
      this.activity = activity;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      BrineRexRefreshContinuation lambda = new BrineRexRefreshContinuation(this.activity, continuation);
      lambda.result = value;
      return lambda;
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      return ((BrineRexRefreshContinuation)this.create(value, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object value) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultChecks.checkResult(value);
      PaymentRefresh refresh = (PaymentRefresh)this.result;
      BrineRexActivity activity = this.activity;
      // Without a connection nothing is changed, so the current screen stays as it is.
      if (CommonUtils.isNetworkConnected(activity.getApplicationContext())) {
         ((AppBarScreenBinding)activity.getBinding()).getContentA().setVisibility(View.GONE);
         String url = activity.url;
         // A null, empty or whitespace-only url, such as "  ", skips the reload. Otherwise
         // setViewState(true, false) is applied before loadBrineRexData starts.
         if (url != null && !url.trim().isEmpty()) {
            activity.setViewState(true, false);
            activity.loadBrineRexData();
         }
      }

      return Unit.INSTANCE;
   }
}
