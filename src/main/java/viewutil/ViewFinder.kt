package viewutil

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.Spanned
import android.widget.Toast
import androidx.core.text.HtmlCompat
import kotlin.math.roundToInt

/**
 * The app's small view helpers. (The view look-ups that share this name in the decompiled
 * callers are androidx ViewBindings.findChildViewById.)
 */
object ViewFinder {

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showMessage(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean = isOnline(context)

    /** True for a YouTube watch, short-link or playlist address. */
    @JvmStatic
    fun isYoutubeUrl(url: String?): Boolean =
        url != null && url.isNotBlank() &&
            Regex("^(http(s)?://)?((w){3}.)?youtu(be|.be)?(\\.com)?/.+", RegexOption.IGNORE_CASE).containsMatchIn(url.trim())

    @JvmStatic
    fun fromHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic
    fun htmlToSpanned(context: Context, html: String?): Spanned = fromHtml(html)

    @JvmStatic
    fun parseHtml(context: Context, html: String?): Spanned = fromHtml(html)

    /**
     * The navigation event of a tapped offer banner: its category, action, heading and action
     * url as the router's JSON (type, action, heading, nav_url).
     */
    @JvmStatic
    fun find(category: String, action: String, heading: String, url: String): Any =
        `in`.quaralix.prep.data.eventbus.Navigater(
            org.json.JSONObject().put("type", category).put("action", action)
                .put("heading", heading).put("nav_url", url).toString()
        )
}
