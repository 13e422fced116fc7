package com.google.android.material.datepicker;

import android.text.Html;
import android.text.Spanned;

/**
 * R8 outline of the analytics line-chart headers in day mode (dark text); the night-mode pair is
 * analytics.view.HtmlFutureUtils.
 */
public final class w_2 {
    private w_2() {
    }

    public static Spanned h() {
        return Html.fromHtml("<b><font color=\"#000000\">Percentile</font></b>", Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned z() {
        return Html.fromHtml("<b><font color=\"#000000\">Score</font></b>", Html.FROM_HTML_MODE_LEGACY);
    }
}
