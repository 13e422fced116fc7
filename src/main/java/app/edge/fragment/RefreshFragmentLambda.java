/*
 * Suspend lambda run with a RefreshFragment event: it reloads live notes on the owning
 * LessonNotesFragment only when that fragment's lessonsList exists and is empty. create makes a
 * fresh copy holding the new argument and continuation, and invoke runs that copy's invokeSuspend.
 */
package app.edge.fragment;

import in.quaralix.prep.data.eventbus.RefreshFragment;

import java.util.ArrayList;

import kotlin.Unit;

public final class RefreshFragmentLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final LessonNotesFragment owner;

    public RefreshFragmentLambda(LessonNotesFragment owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        RefreshFragmentLambda copy = new RefreshFragmentLambda(this.owner, completion);
        copy.value = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        RefreshFragmentLambda copy = (RefreshFragmentLambda) create(value, (kotlin.coroutines.Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body never suspends, so its return value is dropped and Unit is returned directly.
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        RefreshFragment event = (RefreshFragment) this.value;
        LessonNotesFragment s = this.owner;
        ArrayList arrayList = s.lessonsList;
        // A null list and a non-empty list both skip the reload; for example size 0 triggers
        // loadLiveNotes, while size 3 does nothing.
        if (arrayList != null && arrayList.size() == 0) {
            s.loadLiveNotes();
        }
        return Unit.INSTANCE;
    }
}
