package app.base

import android.text.Html
import android.text.Spanned

/** HTML text as styled text (legacy mode, API 24+). */
object HtmlText {
    @JvmStatic
    fun fromHtml(source: String?): Spanned = Html.fromHtml(source ?: "", Html.FROM_HTML_MODE_LEGACY)
}
