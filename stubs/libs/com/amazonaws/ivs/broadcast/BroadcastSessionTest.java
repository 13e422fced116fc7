// Replacement for a type of the Amazon IVS broadcast SDK (com.amazonaws:ivs-broadcast, not served) that the
// SDK copy in src/main/java refers to but does not contain: a network test that recommends video settings; reports each Result to its listener.
package com.amazonaws.ivs.broadcast;

import android.os.Handler;
import android.os.Looper;

public class BroadcastSessionTest {
    public enum Status { CONNECTING, TESTING, SUCCESS, ERROR }

    public static class Result {
        public final float progress;
        public final Status status;
        public final BroadcastException error;

        public Result(float progress, Status status, BroadcastException error) {
            this.progress = progress;
            this.status = status;
            this.error = error;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private TypedLambda<Result> listener;
    private boolean cancelled;

    void attachListener(TypedLambda<Result> listener) { this.listener = listener; }

    public void cancel() { cancelled = true; }

    /** Called by the engine with each progress step. */
    void onResult(Result result) {
        if (cancelled) return;
        TypedLambda<Result> l = listener;
        if (l != null) main.post(() -> l.op(result));
    }
}
