package app.analytics.block

import android.view.View

/**
 * Calls togglePlayback(false, true) for mode 0 and togglePlayback(false, false) for any other
 * mode.
 */
class TabClickListener(private val owner: BlockAnalyticsFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> owner.togglePlayback(false, true)
            else -> owner.togglePlayback(false, false)
        }
    }
}
