package html

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.annotation.RequiresApi

object HtmlHelper {
    /** Html.fromHtml in legacy mode (API 24 and later). */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N)
    fun fromHtml(source: String): Spanned = Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.N)
    fun fromHtmlText(source: String): Spanned = fromHtml(source)
}
