/*
 * Builds a TodayClassAdapter for EdgeLiveTodayClassListActivity from a captured item list and
 * query, stores it in the activity and attaches it to the toolbar list's recycler view. All inputs
 * are fixed at construction: create ignores its value argument and copies them into a new
 * instance, so the invoke argument only supplies the continuation.
 */
package app.edge;

import in.quaralix.prep.data.dto.edge.LiveClassTodayModel;
import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;

import app.binding.ToolbarListBinding;

import app.chat.TodayClassAdapter;

import app.topic.TopicList;

import java.util.List;

public final class EdgeLiveTodaySetAdapter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final boolean hasItems;
    public final List items;
    public final EdgeLiveTodayClassListActivity activity;
    public final String query;

    public EdgeLiveTodaySetAdapter(boolean hasItems, List items, EdgeLiveTodayClassListActivity activity, String query, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.hasItems = hasItems;
        this.items = items;
        this.activity = activity;
        this.query = query;
    }

    @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new EdgeLiveTodaySetAdapter(hasItems, items, activity, query, completion);
    }

    @Override public final Object invoke(Object p1, Object p2) {
        // The first argument is cast to CoroutineScope, so any other type throws
        // ClassCastException here.
        return ((EdgeLiveTodaySetAdapter) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The adapter is replaced only when hasItems is true, items is non-null and non-empty, and
        // the activity's todayModel is set; otherwise the recycler view keeps its current adapter.
        if (hasItems && items != null && !items.isEmpty()) {
            LiveClassTodayModel todayModel = activity.todayModel;
            if (todayModel != null) {
                todayModel.getPremium();
                // Stored on the activity first, so the field and the recycler view hold the same
                // instance.
                activity.adapter = new TodayClassAdapter(
                        activity.self,
                        items,
                        query,
                        new TopicList(activity, 12)
                );
                ((ToolbarListBinding) activity.getBinding()).recyclerView.setAdapter(activity.adapter);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
