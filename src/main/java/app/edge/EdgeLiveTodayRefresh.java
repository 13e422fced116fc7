package app.edge;

import in.quaralix.prep.data.eventbus.EdgeRefresh;
import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;

public final class EdgeLiveTodayRefresh extends zd.h_2 implements Gd.c_2 {

    public Object data;
    public final EdgeLiveTodayClassListActivity activity;

    public EdgeLiveTodayRefresh(EdgeLiveTodayClassListActivity activity, xd.e_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    /**
     * Each call builds a fresh instance carrying the emitted value, so one run's data never leaks
     * into another.
     */
    @Override public final xd.e_2 create(Object value, xd.e_2 completion) {
        EdgeLiveTodayRefresh refresh = new EdgeLiveTodayRefresh(activity, completion);
        refresh.data = value;
        return refresh;
    }

    @Override public final Object invoke(Object p1, Object p2) {
        return ((EdgeLiveTodayRefresh) create(p1, (xd.e_2) p2)).invokeSuspend(td.o_2.a);
    }

    @Override public final Object invokeSuspend(Object result) {
        yd.a_2 suspended = yd.a_2.COROUTINE_SUSPENDED;
        // Handles the incoming result before any work runs.
        I3.j_2.i0(result);

        // The event's contents are unused; its arrival alone triggers the reload.
        EdgeRefresh it = (EdgeRefresh) data;

        int zero = EdgeLiveTodayClassListActivity.zero;

        // Reloads today's classes on every refresh event received.
        activity.loadTodayClassFromIntent();

        return td.o_2.a;
    }
}
