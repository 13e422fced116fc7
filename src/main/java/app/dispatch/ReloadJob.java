/*
 * invoke uses create to build a fresh job for the caller's continuation and runs invokeSuspend
 * straight away, returning Unit. There is no suspension point, so the whole body runs in one pass.
 */
package app.dispatch;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

// Coroutine body that calls the fragment's dismissDialog() once: PdfDownloadJob's failure path.
public final class ReloadJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final HighlightsFragment fragment;

    public ReloadJob(HighlightsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ReloadJob(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The cast throws ClassCastException if value is not a CoroutineScope. The value is then
        // dropped by create.
        ReloadJob job = (ReloadJob) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the dialog stays open in that case.
        ResultKt.throwOnFailure(result);
        HighlightsFragment frag = this.fragment;
        frag.dismissDialog();
        return Unit.INSTANCE;
    }
}
