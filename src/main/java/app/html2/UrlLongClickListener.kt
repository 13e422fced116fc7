/*
 * Long-press handler that always reports the press as consumed.
 */
package app.html2

import android.view.View

class UrlLongClickListener(private val url: String) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        return true
    }
}
