/*
 * Handles a NormalRefresh event for MockFragment as a coroutine body. invoke makes a fresh copy
 * through create, which binds the event, and runs that copy's invokeSuspend at once. Before home
 * data is loaded, the body gives the recycler view a vertical LinearLayoutManager. When the
 * fragment has arguments, it also installs a new HomeSectionAdapter. After the data is loaded, the
 * event only tells the existing adapter to redraw.
 */
package mock;

import android.content.Context;
import android.os.BaseBundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import app.home2.HomeSectionAdapter;
import in.quaralix.prep.data.eventbus.NormalRefresh;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class NormalRefreshHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockFragment fragment;

   public NormalRefreshHandler(MockFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Object eventVal = value;
      Continuation completion2 = completion;
      // Each call gets its own handler, so the event bound here is never overwritten by another
      // call.
      NormalRefreshHandler normalRefreshHandler = new NormalRefreshHandler(this.fragment, completion2);
      normalRefreshHandler.event = eventVal;
      return normalRefreshHandler;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      NormalRefreshHandler handler = (NormalRefreshHandler) this.create(value, (Continuation) completion);
      Unit unit = Unit.INSTANCE;
      // The value returned by invokeSuspend is dropped and Unit is returned in its place.
      handler.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed result is rethrown here, before any work on the view.
      ResultKt.throwOnFailure(result);
      NormalRefresh refresh = (NormalRefresh) event;
      try {
         // This handler only reads getHomeDataLoaded and never sets it, so it takes the setup
         // branch until something else marks the data as loaded.
         if (!this.fragment.getHomeDataLoaded()) {
            (this.fragment.getBinding()).recyclerView.setHasFixedSize(true);
            this.fragment.O().getDimensionPixelSize(2131166182);
            RecyclerView recyclerView = (this.fragment.getBinding()).recyclerView;
            this.fragment.N0();
            RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) (new LinearLayoutManager(this.fragment.N0()));
            recyclerView.setLayoutManager(layoutManager);

            // Without arguments, the layout manager is set but no adapter is created, and
            // getAdapter stays as it was.
            BaseBundle arguments = this.fragment.S_3;
            if (arguments != null) {
               // getInt returns 0 when the "type" key is absent.
               int type = arguments.getInt("type");
               Context context = this.fragment.N0();
               // This handler passes 1 here, where ReloadHomeHandler passes 2.
               HomeActionCallback callback = new HomeActionCallback(this.fragment, 1);
               this.fragment.setAdapter(new HomeSectionAdapter(context, type, callback));
               (this.fragment.getBinding()).recyclerView.setAdapter(this.fragment.getAdapter());
            }
         } else {
            Adapter adapter = this.fragment.getAdapter();
            if (adapter != null) {
               adapter.notifyDataSetChanged();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      return Unit.INSTANCE;
   }
}
