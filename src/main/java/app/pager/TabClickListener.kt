/*
 * Forwards the captured position to the adapter's onTabPositionListener.onProgress when a date tab
 * is clicked; both kind values follow the same path.
 */
package app.pager

import android.view.View

class TabClickListener(
    val dateTabAdapter: DateTabAdapter,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> dateTabAdapter.onTabPositionListener.onProgress(position)
            else -> dateTabAdapter.onTabPositionListener.onProgress(position)
        }
    }
}
