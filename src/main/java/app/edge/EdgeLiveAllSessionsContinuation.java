/*
 * Continuation frame for EdgeLiveAllSessionsActivity.loadAllSessions. When resumed, it records the
 * result and calls loadAllSessions again with this frame, so the suspended load continues where it
 * stopped.
 */
package app.edge;

import in.quaralix.prep.ui.component.edge.EdgeLiveAllSessionsActivity;

public final class EdgeLiveAllSessionsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final EdgeLiveAllSessionsActivity activity;

    public EdgeLiveAllSessionsContinuation(EdgeLiveAllSessionsActivity activity, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label to mark the frame as resuming.
        this.label |= Integer.MIN_VALUE;
        return EdgeLiveAllSessionsActivity.loadAllSessions(null, activity, this, false, false);
    }
}
