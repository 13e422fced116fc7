/*
 * Runs a callback with a stored exception as a one-shot coroutine body. create copies the callback
 * and the exception into each new instance, and invoke drives that instance straight to
 * completion, returning Unit.
 */
package app.videodownload.ui;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Hands an exception to an Function1 inside a coroutine; it never suspends.
 */
public final class NotifyErrorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public final Exception error;
    public NotifyErrorLambda(Function1 itemCallback, Exception exc, Continuation continuation) {
        super(2, continuation);
        this.block = itemCallback;
        this.error = exc;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope passed as the first argument is dropped; only the callback, the exception and
        // the new continuation carry over.
        return new NotifyErrorLambda(this.block, this.error, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyErrorLambda notifyErrorLambda = (NotifyErrorLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notifyErrorLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resumed value is a failure, throwOnFailure rethrows it and the callback never
        // runs.
        ResultKt.throwOnFailure(obj);
        // The callback's own return value is discarded, and anything it throws propagates out of
        // invoke.
        this.block.invoke(this.error);
        return Unit.INSTANCE;
    }
}
