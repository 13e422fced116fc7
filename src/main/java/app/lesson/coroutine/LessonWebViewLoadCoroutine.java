/*
 * Coroutine body, as a Kotlin SuspendLambda, that asks LessonWebViewActivity to load the URL from
 * its intent. invoke builds a fresh instance through create and runs invokeSuspend once. The body
 * never suspends, so it finishes within that single call and returns Unit.
 */
package app.lesson.coroutine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import in.quaralix.prep.ui.component.lesson.LessonWebViewActivity;

public final class LessonWebViewLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final LessonWebViewActivity activity;

    public LessonWebViewLoadCoroutine(LessonWebViewActivity activity, Continuation completion)
    {
        // Arity 2 matches Function2: the scope plus the continuation.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // Only the captured activity moves into the new instance; the scope value is not stored.
        return new LessonWebViewLoadCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        LessonWebViewLoadCoroutine coroutine =
                (LessonWebViewLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2);

        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);

        return result;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspendReason = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed result carries a failure, so the activity is not called in
        // that case.
        ResultKt.throwOnFailure(result);

        activity.loadUrlFromIntent();

        return Unit.INSTANCE;
    }
}
