/*
 * Reacts to an EdgeRefresh event on EdgeLiveClassNewActivity by reloading the URL from the intent
 * and then clearing the single data info held by the shared LargeDataHandler. The work runs only
 * once the activity has a status and a course list, so an event arriving before those are filled
 * does nothing. Each invoke builds a new instance through create and completes without suspending.
 */
package app.edge;

import in.quaralix.prep.data.eventbus.EdgeRefresh;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.edge.EdgeLiveClassNewActivity;

import java.util.ArrayList;

public final class EdgeLiveClassClearer extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public Object data;
    public final EdgeLiveClassNewActivity activity;

    public EdgeLiveClassClearer(EdgeLiveClassNewActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        EdgeLiveClassClearer clearer = new EdgeLiveClassClearer(activity, completion);
        clearer.data = value;
        return clearer;
    }

    @Override public final Object invoke(Object p1, Object p2) {return ((EdgeLiveClassClearer) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);}

    @Override public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);

        EdgeRefresh it = (EdgeRefresh) data;

        // Proceeds only when the status is not blank and the course list is non-null and
        // non-empty.
        if (!kotlin.text.StringsKt.isBlank(activity.status)) {
            ArrayList courses = activity.courses;
            if (courses != null) {
                if (!courses.isEmpty()) {
                    activity.loadUrlFromIntent();
                    LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
                    // getInstance may return null; then the clear is skipped, but the URL reload
                    // has already run.
                    if (instance != null) {
                        instance.clearSingleDatainfo();
                    }
                }
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
