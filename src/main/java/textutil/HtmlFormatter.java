package textutil;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML parsing for API 24 and above, in the legacy mode.
 */
public final class HtmlFormatter {
    private HtmlFormatter() {
    }

    public static Spanned fromHtml(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
