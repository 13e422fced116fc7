/*
 * Makes URL links in a TextView open in the app's web view screen when a tap ends on them.
 * onTouchEvent turns the finger-up point into a text offset, takes the first URLSpan there and
 * passes its url to openUrl. openUrl checks connectivity and either starts NormalWebViewActivity
 * or shows a toast. Every Context it uses comes from owner.payload, which must be a Context or the
 * cast throws.
 */
package app.chat

import app.adapters.DiscussAdapter
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView
import android.widget.Toast
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity

class UrlClickMovementMethod(private val owner: DiscussAdapter) :
    LinkMovementMethod() {
    fun openUrl(url: String?) {
        if (url.isNullOrBlank()) return
        val cm =
            (owner.payload as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork = cm!!.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnected
        if (isConnected) {
            val i = Intent(owner.payload as Context, NormalWebViewActivity::class.java)
            i.putExtra("from_discuss", true)
            i.putExtra("web_url", url)
            i.putExtra("action_header", "Prepdesk")
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when payload is not an Activity.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            (owner.payload as Context).startActivity(i)
        } else {
            Toast.makeText(owner.payload as Context, "No internet connection", Toast.LENGTH_LONG)
                .show()
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action

        if (action == MotionEvent.ACTION_UP) {
            try {
                var x = event.x.toInt()
                var y = event.y.toInt()

                // Touch coordinates are relative to the view, so removing padding and adding
                // scroll gives layout coordinates. For example, x 120 with left padding 20 and
                // scrollX 0 becomes 100.
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop

                x += widget.scrollX
                y += widget.scrollY

                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                val link = buffer.getSpans(off, off, URLSpan::class.java)

                if (link != null && link.isNotEmpty()) {
                    val url = link[0].url
                    openUrl(url)
                }
            } catch (e: Exception) {
                // Handle exception silently
            }
            // Every ACTION_UP is consumed, whether or not it hit a link, so LinkMovementMethod
            // never handles it. All other actions go to the base class unchanged.
            return true
        } else {
            return super.onTouchEvent(widget, buffer, event)
        }
    }
}
