package app.edge;

import in.quaralix.prep.data.eventbus.EdgeRefresh;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;

import java.util.ArrayList;

public final class EdgeLiveClassClearer extends zd.h_2 implements Gd.c_2 {

    public Object data;
    public final EdgeLiveClassNewActivity activity;

    public EdgeLiveClassClearer(EdgeLiveClassNewActivity activity, xd.e_2 completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override public final xd.e_2 create(Object value, xd.e_2 completion) {
        EdgeLiveClassClearer clearer = new EdgeLiveClassClearer(activity, completion);
        clearer.data = value;
        return clearer;
    }

    @Override public final Object invoke(Object p1, Object p2) {return ((EdgeLiveClassClearer) create(p1, (xd.e_2) p2)).invokeSuspend(td.o_2.a);}

    @Override public final Object invokeSuspend(Object result) {
        yd.a_2 suspended = yd.a_2.COROUTINE_SUSPENDED;
        I3.j_2.i0(result);

        EdgeRefresh it = (EdgeRefresh) data;

        // Proceeds only when Xe.r.R rejects the status and the course list is non-null and
        // non-empty.
        if (!Xe.r.R(activity.status)) {
            ArrayList courses = activity.courses;
            if (courses != null) {
                if (!courses.isEmpty()) {
                    // Reloads from the intent first, then clears the single data entry in the
                    // shared handler.
                    activity.loadUrlFromIntent();
                    LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                    // getInstance may return null, in which case the clear is skipped.
                    if (instance != null) {
                        instance.clearSingleDatainfo();
                    }
                }
            }
        }

        return td.o_2.a;
    }
}
