/*
 * Coroutine body that does nothing except fail on an errored resumption and return Unit. invoke
 * calls create to build a fresh instance with arity 2, then runs invokeSuspend on it with Unit.
 * The receiver passed to create is not kept.
 */
package app.videocall.stage;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class StageContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public StageContinuation(int arity, Continuation $completion) {
        super(arity, $completion);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> completion) {
        // Each launch gets its own instance, so no state carries over between runs.
        return new StageContinuation(2, completion);
    }

    @Override
    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((StageContinuation) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if $result holds a failure; otherwise the body completes at once without
        // suspending.
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
