package media

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Server text with simple HTML (line breaks, bold) turned into styled text for a TextView. */
object HtmlTextParser {
    @JvmStatic
    fun fromHtmlText(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
}
