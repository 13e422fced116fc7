/*
 * Coroutine body that hides the progress bar and points the activity's WebView at a local file as
 * a file URI. If either step throws, it logs the error and loads fallbackHtml into the WebView as
 * text/html instead. invoke builds a fresh instance via create and runs the body once without
 * suspending.
 */
package app.lesson.coroutine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import kotlin.Unit;

import app.binding.WebViewProgressBinding;

import android.net.Uri;
import android.view.View;

import in.quaralix.prep.ui.component.lesson.OfflineWebViewLoaderActivity;

import java.io.File;

public final class OfflineLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final OfflineWebViewLoaderActivity activity;
    public final File file;
    /**
     * HTML string used only when loading the file fails.
     */
    public final String fallbackHtml;

    public OfflineLoadCoroutine(OfflineWebViewLoaderActivity activity,
                          File file,
                          String fallbackHtml,
                          Continuation completion)
    {
        super(2, completion);
        this.activity = activity;
        this.file = file;
        this.fallbackHtml = fallbackHtml;
    }

    @Override
    public final Continuation create(Object value, Continuation completion)
    {
        // Carries the activity, file and fallback into the new instance; the scope value is
        // dropped.
        return new OfflineLoadCoroutine(activity,
                file, fallbackHtml, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        OfflineLoadCoroutine coroutine =
                (OfflineLoadCoroutine) create((CoroutineScope) p1, (Continuation) p2);

        Unit result = Unit.INSTANCE;
        coroutine.invokeSuspend(result);

        return result;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        CoroutineSingletons suspendReason = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed result before any view is touched.
        ResultKt.throwOnFailure(result);

        try
        {
            ((WebViewProgressBinding) activity.getBinding()).progressBar.setVisibility(View.GONE);
            ((WebViewProgressBinding) activity.getBinding()).webView.loadUrl(Uri.fromFile(file).toString());
        }
        catch (Exception ex)
        {
            // Example: a null file makes Uri.fromFile throw NullPointerException after the bar is
            // hidden, so the fallback HTML is shown instead. An exception from loadData itself is
            // not caught here.
            ex.printStackTrace();

            // Fall back to the in-memory HTML when the file cannot be loaded
            ((WebViewProgressBinding) activity.getBinding()).webView.loadData(fallbackHtml,
                    "text/html",
                    null);
        }

        return Unit.INSTANCE;
    }
}
