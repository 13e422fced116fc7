/*
 * Coroutine body that calls refresh on a captured StageViewModel once and then completes. invoke
 * first calls create, which builds a fresh instance holding the same view model, then runs
 * invokeSuspend with Unit. The body never suspends. A failed resumption is rethrown before refresh
 * is reached.
 */
package app.videocall.stage;

import coroutinecore.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import functionapi.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import in.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel;

public final class StageSessionCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    /**
     * View model captured at construction and passed on to every instance create builds.
     */
    public final StageViewModel viewModel;

    public StageSessionCoroutine(StageViewModel viewModel, Continuation $completion) {
        super(2, $completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The scope argument is ignored; only the view model reference is carried into the new
        // instance.
        return new StageSessionCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((StageSessionCoroutine) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws if $result carries a failure, so refresh runs only on a normal resumption.
        ResultKt.throwOnFailure($result);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
