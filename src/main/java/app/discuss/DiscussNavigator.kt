package app.discuss

import android.text.Html

/** Forum text helpers. */
object DiscussNavigator {
    /** Renders a poll option's HTML as display text, without the blank lines parsing leaves at the ends. */
    @JvmStatic
    fun htmlToText(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).trim()
}
