/*
 * Forwards a click on a date tab to the adapter's onTabPositionListener with the captured
 * position; both branches make the same call, whatever the mode.
 */
package app.ui.adapters

import android.view.View
import app.pager.DateTabAdapter

class ItemClickListener(
    val owner: DateTabAdapter,
    val position: Int,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> owner.onTabPositionListener.onProgress(position)
            else -> owner.onTabPositionListener.onProgress(position)
        }
    }
}
