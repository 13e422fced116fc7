package app.edge;

import in.quaralix.prep.data.dto.edge.LiveClassTodayModel;
import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;

import app.binding.ToolbarListBinding;

import app.chat.TodayClassAdapter;

import app.topic.TopicList;

import java.util.List;

public final class EdgeLiveTodaySetAdapter extends zd.h_2 implements Gd.c_2 {

    public final boolean hasItems;
    public final List items;
    public final EdgeLiveTodayClassListActivity activity;
    public final String query;

    public EdgeLiveTodaySetAdapter(boolean hasItems, List items, EdgeLiveTodayClassListActivity activity, String query, xd.e_2 completion) {
        super(2, completion);
        this.hasItems = hasItems;
        this.items = items;
        this.activity = activity;
        this.query = query;
    }

    @Override public final xd.e_2 create(Object value, xd.e_2 completion) {
        return new EdgeLiveTodaySetAdapter(hasItems, items, activity, query, completion);
    }

    @Override public final Object invoke(Object p1, Object p2) {
        return ((EdgeLiveTodaySetAdapter) create((Ze.w_2) p1, (xd.e_2) p2)).invokeSuspend(td.o_2.a);
    }

    @Override public final Object invokeSuspend(Object result) {
        yd.a_2 suspended = yd.a_2.COROUTINE_SUSPENDED;
        I3.j_2.i0(result);
        // Builds the adapter only when the flag is set and the list is non-null and non-empty;
        // otherwise the current adapter stays.
        if (hasItems && items != null && !items.isEmpty()) {
            LiveClassTodayModel todayModel = activity.todayModel;
            // A null todayModel also skips the rebuild, even when items exist.
            if (todayModel != null) {
                todayModel.getPremium();
                // Replaces the stored adapter before attaching it, so the field and the
                // RecyclerView point to the same instance.
                activity.adapter = new TodayClassAdapter(
                        activity.self,
                        items,
                        query,
                        new TopicList(activity, 12)
                );
                ((ToolbarListBinding) activity.getBinding()).recyclerView.setAdapter(activity.adapter);
            }
        }
        return td.o_2.a;
    }
}
