/*
 * Runs as a coroutine body whose only work is to close the dialog on the held
 * EbooksOfflineDownloadsActivity; invoke makes a fresh instance through create and runs
 * invokeSuspend with Unit at once, so each invoke dismisses once and returns Unit.
 */
package app.files;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

import in.quaralix.prep.ui.component.ebooksofflinedownloads.EbooksOfflineDownloadsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Dismisses the activity's dialog.
 */
public final class ShowOfflineDownloadsTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EbooksOfflineDownloadsActivity activity;

    public ShowOfflineDownloadsTask(EbooksOfflineDownloadsActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowOfflineDownloadsTask(this.activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create keeps only the activity, so p1 only has to be castable to CoroutineScope and its
        // value plays no further part.
        ShowOfflineDownloadsTask task = (ShowOfflineDownloadsTask) this.create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        this.activity.dismissDialog();
        return Unit.INSTANCE;
    }
}
