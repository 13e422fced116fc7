/*
 * Static helpers that turn HTML strings into styled Spanned text using the legacy parsing mode,
 * animate a linear progress indicator to a value, and settle a CompletableFuture either with a
 * value or with an exception.
 */
package analytics.view;

import app.html.SupSubTagHandler;
import app.sort.FailureException;

import android.text.Html;
import android.text.Spanned;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.concurrent.CompletableFuture;

public abstract class HtmlFutureUtils {

    public static Spanned scoreHeader() {
        return Html.fromHtml("<b><font color=\"#FFFFFF\">Score</font></b>", Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned percentileHeader() {
        return Html.fromHtml("<b><font color=\"#FFFFFF\">Percentile</font></b>", Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned toSpannedHtml(String html, SupSubTagHandler tagHandler) {
        // No image getter is given, so img tags get no drawable here; tags the parser does not
        // handle itself are passed to the supplied handler.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, null, tagHandler);
    }

    public static void setProgressAnimated(LinearProgressIndicator indicator, int value) {
        indicator.setProgress(value, true);
    }

    public static void failFutureWithThrowable(CompletableFuture future, Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    public static void failFuture(CompletableFuture future, FailureException failureException) {
        future.completeExceptionally(failureException);
    }

    public static void completeFuture(CompletableFuture future, Object value) {
        future.complete(value);
    }
}
