package app.lesson.coroutine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import coroutines.h_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import I3.j_2;

import kotlin.Unit;

import android.view.View;

import app.binding.WebViewProgressBinding;

import in.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity;

/**
 * Two-argument coroutine block that hides the offline loader's progress bar.
 */
public final class OfflineHideProgressCoroutine extends h_2 implements c_2
{
    public final OfflineWebViewLoaderActivity activity;

    public OfflineHideProgressCoroutine(OfflineWebViewLoaderActivity activity, e_2 completion)
    {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final e_2 create(Object value, e_2 completion)
    {
        // Makes a fresh instance for each launch so that a single block object is never resumed
        // twice.
        return new OfflineHideProgressCoroutine(activity, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        OfflineHideProgressCoroutine coroutine =
                (OfflineHideProgressCoroutine) create((w_2) p1, (e_2) p2);

        o_2 result = o_2.a;
        coroutine.invokeSuspend(result);

        return result;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        a_2 suspendReason = a_2.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the result before the view is touched.
        j_2.i0(result);

        ((WebViewProgressBinding) activity.getBinding()).progressBar.setVisibility(View.GONE);

        return o_2.a;
    }
}
