/*
 * Smooth-scrolls the fragment's list over 1000 ms by amount × 1.8 pixels, rounded (amount 10 gives
 * 18): positive for mode 0, negative otherwise.
 */
package app.analytics.block

import app.binding.ProgressListBinding
import kotlin.math.roundToInt

class ScrollRunnable(private val fragment: AnalyticsFragment, private val amount: Float, private val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> (fragment.binding as ProgressListBinding).recyclerView.smoothScrollBy(0, (amount * 1.8).roundToInt(), null, 1000)
            else -> (fragment.binding as ProgressListBinding).recyclerView.smoothScrollBy(0, -(amount * 1.8).roundToInt(), null, 1000)
        }
    }
}
