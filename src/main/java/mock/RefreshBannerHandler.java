/*
 * Handles a RefreshBannerTest event for MockFragment as a coroutine body. invoke makes a fresh
 * copy through create, binds the event to it and runs invokeSuspend immediately. The body rethrows
 * a failed result and then asks the adapter nested inside the fragment's HomeSectionAdapter to
 * redraw. It does nothing while either adapter is null.
 */
package mock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.home2.HomeSectionAdapter;
import in.quaralix.prep.data.eventbus.RefreshBannerTest;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class RefreshBannerHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object it;
   public final MockFragment fragment;

   public RefreshBannerHandler(MockFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Object it = value;
      Continuation completion2 = completion;
      RefreshBannerHandler refreshBannerHandler = new RefreshBannerHandler(this.fragment, completion2);
      refreshBannerHandler.it = it;
      return refreshBannerHandler;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      RefreshBannerHandler handler = (RefreshBannerHandler) this.create(value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The value returned by invokeSuspend is dropped and Unit is returned in its place.
      handler.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // An event of any other type throws ClassCastException here.
      RefreshBannerTest test = (RefreshBannerTest) this.it;

      HomeSectionAdapter homeAdapter = this.fragment.getAdapter();
      if (homeAdapter != null) {
         // The refresh goes to the adapter held in this field, not to the HomeSectionAdapter
         // itself.
         Adapter adapter = homeAdapter.adapter;
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

      return Unit.INSTANCE;
   }
}
