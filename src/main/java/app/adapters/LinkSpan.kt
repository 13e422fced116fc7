/*
 * Turns a click on linked text into one of two actions, fixed by whichever constructor built the
 * span. A span built from a comment adapter and a URLSpan opens NormalWebViewActivity with that
 * span's URL. A span built from a callback hands its stored string to that callback.
 */
package app.adapters

import android.content.Intent
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import `in`.quaralix.prep.ui.component.webview.NormalWebViewActivity

class LinkSpan : ClickableSpan {
    // 0: opens a comment link in the web view, 1: passes the text to the callback
    private val mode: Int
    var s: String? = null
        private set
    private var callback: ((String?) -> Unit)? = null
    private var commentAdapter: CommentAdapter? = null
    private var span: URLSpan? = null

    constructor(callback: ((String?) -> Unit)?, s: String?) : super() {
        mode = 1
        this.s = s
        this.callback = callback
    }

    constructor(commentAdapter: CommentAdapter, span: URLSpan) : super() {
        mode = 0
        this.commentAdapter = commentAdapter
        this.span = span
    }

    override fun onClick(widget: View) {
        when (mode) {
            0 -> {
                // Mode 0 is set only by the adapter-and-span constructor, which also fills
                // commentAdapter and span, so both !! assertions hold here.
                val adapter = commentAdapter!!
                val intent = Intent(adapter.activity, NormalWebViewActivity::class.java)
                    .putExtra("from_discuss", true).putExtra("web_url", span!!.url)
                    .putExtra("action_header", "Prepwise")
                // setFlags replaces any flags already on the intent rather than adding to them.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                adapter.activity.startActivity(intent)
            }
            else -> callback?.invoke(s)
        }
    }
}
