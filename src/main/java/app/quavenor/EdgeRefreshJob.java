/*
 * Two-argument suspend lambda that asks the fragment's EdgeViewModel to fetch the live class URL
 * for subjectUrl when the fragment's state allows it. invoke builds a fresh copy through create,
 * which stores the first argument as refreshInfo, and runs it at once with Unit as the resumed
 * value. Any exception from the checks or the fetch is printed, and the job still returns Unit.
 */
package app.quavenor;

import in.quaralix.prep.data.eventbus.RefreshTestInfo;
import in.quaralix.prep.ui.component.edge.EdgeViewModel;

public final class EdgeRefreshJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object refreshInfo;
    public final EdgeMockNotesFragment this$0;

    public EdgeRefreshJob(final EdgeMockNotesFragment this$0, final kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.this$0 = this$0;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object refreshInfo, final kotlin.coroutines.Continuation completion) {
        final EdgeRefreshJob edgeRefreshJob = new EdgeRefreshJob(this.this$0, completion);
        // The new instance gets the event value; the instance that create is called on keeps its
        // own refreshInfo.
        edgeRefreshJob.refreshInfo = refreshInfo;
        return (kotlin.coroutines.Continuation) edgeRefreshJob;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((EdgeRefreshJob) create(o, (kotlin.coroutines.Continuation) o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final EdgeMockNotesFragment this$0 = this.this$0;
        final kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_SUSPENDED = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value is a failure result, before any fragment state is read.
        kotlin.ResultKt.throwOnFailure(o);
        // This cast throws ClassCastException when refreshInfo holds another type; the catch below
        // does not cover it.
        final RefreshTestInfo refreshTestInfo = (RefreshTestInfo) this.refreshInfo;
        try {
            // All four checks must pass: fragmentType equal to 1.0, U() true, v0 true and a
            // non-empty subjectUrl. An empty URL never triggers a fetch, and a null one throws
            // here and lands in the catch.
            if (this$0.fragmentType == 1.0 && this$0.U() && this$0.v0 && this$0.subjectUrl.length() > 0) {
                ((EdgeViewModel) this$0.getViewModel()).fetchLiveClassUrl(this$0.subjectUrl);
            }
            return kotlin.Unit.INSTANCE;
        } catch (final Exception ex) {
            ex.printStackTrace();
            return kotlin.Unit.INSTANCE;
        }
    }
}
