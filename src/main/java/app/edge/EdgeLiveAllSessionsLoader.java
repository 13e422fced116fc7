/*
 * Handles an EdgeRefresh event for EdgeLiveAllSessionsActivity. When the activity's launching
 * intent carries a live course detail URL, it shows panel5 and asks EdgeViewModel to load the chat
 * history for that URL. invoke builds a fresh loader through create, which stores the event in
 * data, then runs invokeSuspend once without suspending.
 */
package app.edge;

import android.content.Intent;
import android.os.BaseBundle;

import in.quaralix.prep.data.eventbus.EdgeRefresh;
import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;
import in.quaralix.prep.ui.component.edge.EdgeViewModel;

import app.binding.TabPagerBinding5;

public final class EdgeLiveAllSessionsLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object data;
    public final EdgeLiveAllSessionsActivity activity;

    public EdgeLiveAllSessionsLoader(EdgeLiveAllSessionsActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        EdgeLiveAllSessionsLoader loader = new EdgeLiveAllSessionsLoader(activity, completion);
        loader.data = value;
        return loader;
    }

    /**
     * Each call gets its own instance, so an event stored in data never leaks into another
     * invocation.
     */
    @Override public final Object invoke(Object p1, Object p2) {return ((EdgeLiveAllSessionsLoader) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);}

    @Override public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failed Result.
        kotlin.ResultKt.throwOnFailure(result);

        EdgeRefresh it = (EdgeRefresh) data;

        Intent intent = activity.getIntent();
        // A null intent, null extras or a missing URL extra ends the handler with nothing changed.
        if (intent != null) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                String url = extras.getString("_LIVE_COURSE_DETAIL_URL");
                if (url != null) {
                    ((TabPagerBinding5) activity.getBinding()).panel5.setVisibility(0);
                    ((EdgeViewModel) activity.getViewModel()).loadChatHistory(url);
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
