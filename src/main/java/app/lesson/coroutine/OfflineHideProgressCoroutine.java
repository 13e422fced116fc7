/*
 * Coroutine body that hides the progress bar of an OfflineWebViewLoaderActivity through its view
 * binding. invoke builds a fresh instance with create and runs invokeSuspend once. The body
 * returns Unit without suspending.
 */
package app.lesson.coroutine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import android.view.View;

import app.binding.WebViewProgressBinding;

import in.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity;

public final class OfflineHideProgressCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final OfflineWebViewLoaderActivity activity;

    public OfflineHideProgressCoroutine(OfflineWebViewLoaderActivity activity, Continuation completion)
    {
        // Arity 2 covers the scope and the continuation that invoke receives.
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // The scope argument is ignored; only the captured activity carries over.
        return new OfflineHideProgressCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        OfflineHideProgressCoroutine coroutine =
                (OfflineHideProgressCoroutine) create((CoroutineScope) p1, (Continuation) p2);

        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);

        return result;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspendReason = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so the progress bar is left as it was.
        ResultKt.throwOnFailure(result);

        ((WebViewProgressBinding) activity.getBinding()).progressBar.setVisibility(View.GONE);

        return Unit.INSTANCE;
    }
}
