/*
 * Coroutine body that asks the activity's bound DownloadService to pause every download through
 * pauseAll. It captures only the activity, reads the service when it runs and never suspends, so
 * invoke returns Unit right away.
 */
package app.videodownload.ui;

import in.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity;
import in.quaralix.prep.ui.component.playerview.download.service.DownloadService;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class StopDownloadServiceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoDownloadListActivity activity;
    public StopDownloadServiceLambda(VideoDownloadListActivity videoDownloadListActivity, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.activity = videoDownloadListActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopDownloadServiceLambda(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StopDownloadServiceLambda stopDownloadServiceLambda = (StopDownloadServiceLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        stopDownloadServiceLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Read when the body runs rather than at construction, so the body sees a service bound or
        // unbound in between.
        DownloadService downloadService = this.activity.boundService;
        // When no service is bound, the call is skipped and nothing signals it.
        if (downloadService != null) {
            downloadService.pauseAll();
        }
        return Unit.INSTANCE;
    }
}
