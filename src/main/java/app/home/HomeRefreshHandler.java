/*
 * Coroutine lambda that reloads home data on a HomeActivity when a HomeRefresh event arrives.
 * create makes a fresh copy bound to the same activity and stores the event in its event field.
 * invoke runs that copy's invokeSuspend at once. invokeSuspend then reads the event's entity to
 * choose the reload mode, and it never suspends.
 */
package app.home;

import in.quaralix.prep.data.eventbus.HomeRefresh;
import in.quaralix.prep.ui.component.home.HomeActivity;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class HomeRefreshHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;

    public final HomeActivity activity;

    public HomeRefreshHandler(HomeActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeRefreshHandler homeRefreshHandler = new HomeRefreshHandler(activity, continuation);
        homeRefreshHandler.event = obj;
        return homeRefreshHandler;
    }

    @Override
    public final Object invoke(Object homeRefresh, Object continuation) {
        return ((HomeRefreshHandler) create(homeRefresh, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it is resumed with is a failure result; otherwise the body runs
        // straight through.
        ResultKt.throwOnFailure(obj);
        // The match is exact. The entity "swipe" sets pendingAction and then calls
        // fetchHomeData(true). Any other entity, including "Swipe", skips the flag and calls
        // fetchHomeData(false).
        if (((HomeRefresh) this.event).getEntity().equals("swipe")) {
            activity.pendingAction = true;
            activity.fetchHomeData(true);
        } else {
            int i = HomeActivity.DEFAULT_TAB;
            activity.fetchHomeData(false);
        }
        return Unit.INSTANCE;
    }
}
