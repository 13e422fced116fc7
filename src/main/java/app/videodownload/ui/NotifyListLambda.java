/*
 * One-shot coroutine step that delivers a stored list to a stored callback. invoke builds a fresh
 * instance through create and runs its body at once, returning Unit.
 */
package app.videodownload.ui;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

/**
 * Hands a list to an Function1 inside a coroutine; it never suspends.
 */
public final class NotifyListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 block;
    public final List items;
    public NotifyListLambda(Function1 itemCallback, List list, Continuation continuation) {
        super(2, continuation);
        this.block = itemCallback;
        this.items = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The same list object is passed on, not a copy, so later changes to it are visible when
        // the callback runs.
        return new NotifyListLambda(this.block, this.items, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NotifyListLambda notifyListLambda = (NotifyListLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        notifyListLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure value handed in is rethrown here, and the callback is then never invoked.
        ResultKt.throwOnFailure(obj);
        // The callback's return value is discarded; only an exception from it escapes invoke.
        this.block.invoke(this.items);
        return Unit.INSTANCE;
    }
}
