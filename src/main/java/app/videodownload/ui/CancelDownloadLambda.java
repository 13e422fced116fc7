/*
 * Coroutine body that passes one download item to the activity's bound DownloadService through
 * resumeDownload. The service is read from the activity when the body runs, so the body uses
 * whatever binding exists at that moment. The body never suspends, and invoke returns Unit.
 */
package app.videodownload.ui;

import in.quaralix.prep.data.dto.downloadvideo.DownloadItem;
import in.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity;
import in.quaralix.prep.ui.component.playerview.download.service.DownloadService;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class CancelDownloadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoDownloadListActivity activity;
    public final DownloadItem item;
    public CancelDownloadLambda(VideoDownloadListActivity videoDownloadListActivity, DownloadItem downloadItem, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair passed to invoke.
        super(2, continuation);
        this.activity = videoDownloadListActivity;
        this.item = downloadItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is dropped; only the activity, the item and the new continuation
        // carry over.
        return new CancelDownloadLambda(this.activity, this.item, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CancelDownloadLambda cancelDownloadLambda = (CancelDownloadLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cancelDownloadLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null boundService, meaning no service is bound at that moment, makes the run a no-op
        // with no error.
        DownloadService downloadService = this.activity.boundService;
        if (downloadService != null) {
            downloadService.resumeDownload(this.item);
        }
        return Unit.INSTANCE;
    }
}
