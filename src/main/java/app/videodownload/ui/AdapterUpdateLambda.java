/*
 * Coroutine body that, when its flag is set, removes one download item from the activity's list
 * adapter. create copies all inputs, fixed at construction, into each new instance. The body never
 * suspends, so invoke finishes it synchronously and returns Unit.
 */
package app.videodownload.ui;

import in.quaralix.prep.data.dto.downloadvideo.DownloadItem;
import in.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity;

import app.download.ui.DownloadListAdapter;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class AdapterUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Gate for the removal; when false, the coroutine does nothing.
     */
    public final boolean visible;
    public final VideoDownloadListActivity activity;
    public final DownloadItem item;
    public AdapterUpdateLambda(boolean z, VideoDownloadListActivity videoDownloadListActivity, DownloadItem downloadItem, Continuation continuation) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, continuation);
        this.visible = z;
        this.activity = videoDownloadListActivity;
        this.item = downloadItem;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        VideoDownloadListActivity videoDownloadListActivity = this.activity;
        DownloadItem downloadItem = this.item;
        return new AdapterUpdateLambda(this.visible, videoDownloadListActivity, downloadItem, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is cast here but plays no further part.
        AdapterUpdateLambda adapterUpdateLambda = (AdapterUpdateLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        adapterUpdateLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.visible) {
            DownloadListAdapter downloadListAdapter = this.activity.adapter;
            // The adapter is read from the activity at run time rather than captured, so if it is
            // null at that moment the removal is skipped without error.
            if (downloadListAdapter != null) {
                downloadListAdapter.removeItem(this.item);
            }
        }
        return Unit.INSTANCE;
    }
}
