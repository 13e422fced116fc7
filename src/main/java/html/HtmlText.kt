package html

import android.text.Html
import android.text.Spanned

/** The API 24 outline of Html.fromHtml with legacy mode. */
object HtmlText {
    @JvmStatic
    fun parse(source: String?): Spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
}
