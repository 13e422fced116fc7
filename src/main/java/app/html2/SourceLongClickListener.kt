/*
 * Long-press handler that passes its stored source string to the callback, if one was given, and
 * always consumes the event.
 */
package app.html2

import android.view.View

class SourceLongClickListener(private val callback: ((String) -> Unit)?, private val source: String) :
    View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (callback != null) {
            callback.invoke(source)
        }
        return true
    }
}
