/*
 * On each EdgeRefresh event, asks EdgeLiveTodayClassListActivity to reload its today's class data
 * from the intent. invoke makes a new instance through create, which stores the event in data, and
 * invokeSuspend finishes in one pass without suspending.
 */
package app.edge;

import in.quaralix.prep.data.eventbus.EdgeRefresh;
import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;

public final class EdgeLiveTodayRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object data;
    public final EdgeLiveTodayClassListActivity activity;

    public EdgeLiveTodayRefresh(EdgeLiveTodayClassListActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        EdgeLiveTodayRefresh refresh = new EdgeLiveTodayRefresh(activity, completion);
        refresh.data = value;
        return refresh;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        return ((EdgeLiveTodayRefresh) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resume value is a failed Result, before any activity call.
        kotlin.ResultKt.throwOnFailure(result);

        EdgeRefresh it = (EdgeRefresh) data;

        // Runs for every event; no condition on the activity's state guards it.
        activity.loadTodayClassFromIntent();

        return kotlin.Unit.INSTANCE;
    }
}
