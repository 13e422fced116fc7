package app.dispatch;

import continuationapi.Continuation;
import coroutinecore.CoroutineScope;
import coroutineutil.ResultKt;
import coroutines.SuspendLambda;
import functionapi.SuspendFunction2;
import suspendapi.CoroutineSingletons;
import unittypes.Unit;

// Coroutine body that calls the fragment's i1() once.
public final class ReloadJob extends SuspendLambda implements SuspendFunction2 {

    public final HighlightsFragment fragment;

    public ReloadJob(HighlightsFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The launch argument is ignored; only the fragment is carried into the new job.
        return new ReloadJob(this.fragment, completion);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Executes immediately and returns Unit, never suspending.
        ReloadJob job = (ReloadJob) create((CoroutineScope) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        HighlightsFragment frag = this.fragment;
        frag.i1();
        return Unit.INSTANCE;
    }
}
