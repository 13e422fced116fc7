/*
 * Handles a ReloadHomeData event for MockFragment as a coroutine body, using the same
 * create-then-run pattern as the other handlers. Only before home data is loaded does it give the
 * recycler view a LinearLayoutManager, and, when the fragment has arguments, build and attach a
 * new HomeSectionAdapter. Once the data is loaded, the event has no effect. There is no try/catch,
 * so an exception during setup reaches the caller of invoke.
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
import in.quaralix.prep.data.eventbus.ReloadHomeData;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ReloadHomeHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object event;
   public final MockFragment fragment;

   public ReloadHomeHandler(MockFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      Object it = value;
      Continuation completion2 = completion;
      ReloadHomeHandler reloadHomeHandler = new ReloadHomeHandler(this.fragment, completion2);
      reloadHomeHandler.event = it;
      return reloadHomeHandler;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      ReloadHomeHandler handler = (ReloadHomeHandler) this.create(value, (Continuation) completion);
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
      ReloadHomeData data = (ReloadHomeData) this.event;

      // There is no else branch, so unlike NormalRefreshHandler this handler does not redraw an
      // existing adapter.
      if (!this.fragment.getHomeDataLoaded()) {
         (this.fragment.getBinding()).recyclerView.setHasFixedSize(true);
         RecyclerView recyclerView = (this.fragment.getBinding()).recyclerView;
         Context layoutContext = this.fragment.N0();
         RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) (new LinearLayoutManager(layoutContext));
         recyclerView.setLayoutManager(layoutManager);

         // Without arguments, only the layout manager is set and the fragment's adapter stays as
         // it was.
         BaseBundle arguments = this.fragment.S_3;
         if (arguments != null) {
            // getInt returns 0 when the "type" key is absent.
            int type = arguments.getInt("type");
            recyclerView = (this.fragment.getBinding()).recyclerView;
            Context context = this.fragment.N0();
            // This handler passes 2 here, where NormalRefreshHandler passes 1.
            HomeActionCallback callback = new HomeActionCallback(this.fragment, 2);
            // This adapter is attached to the view and stored on the fragment, so later
            // refresh events reach it.
            HomeSectionAdapter adapter = new HomeSectionAdapter(context, type, callback);
            this.fragment.setAdapter(adapter);
            recyclerView.setAdapter(adapter);
         }
      }

      return Unit.INSTANCE;
   }
}
