/*
 * Coroutine body that, when its flag is set, calls updateEmptyState(true) on the activity; with
 * the flag clear, it does nothing. The body never suspends, so invoke completes it synchronously
 * and returns Unit.
 */
package app.videodownload.ui;

import in.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ShowProgressLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Gate for the single call in the body; it does not change the argument passed.
     */
    public final boolean visible;
    public final VideoDownloadListActivity activity;
    public ShowProgressLambda(boolean z, VideoDownloadListActivity videoDownloadListActivity, Continuation continuation) {
        super(2, continuation);
        this.visible = z;
        this.activity = videoDownloadListActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Carries the flag and the activity into each fresh instance; the scope argument is
        // dropped.
        return new ShowProgressLambda(this.visible, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowProgressLambda showProgressLambda = (ShowProgressLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showProgressLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.visible) {
            // The argument is always true; the flag decides only whether the call happens.
            this.activity.updateEmptyState(true);
        }
        return Unit.INSTANCE;
    }
}
