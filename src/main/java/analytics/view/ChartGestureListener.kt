/*
 * Turns fling gestures on the bar chart of a SliderViewHolder into onScroll calls on the adapter's
 * listener, which is cast to AnalyticsFragment, passing a direction word and a distance. A
 * horizontal fling is passed on only when the chart already shows its last or first x value. A
 * vertical fling is passed on whenever it is long and fast enough. The other callbacks do nothing
 * beyond returning fixed results.
 */
package analytics.view

import android.view.GestureDetector
import android.view.MotionEvent
import app.analytics.block.AnalyticsFragment
import app.analytics.viewholders.SliderViewHolder
import kotlin.math.roundToInt

class ChartGestureListener(
    val holder: SliderViewHolder,
    val adapter: BlocksAdapter
) : GestureDetector.OnGestureListener {

    override fun onDown(p0: MotionEvent): Boolean {
        return true
    }

    /**
     * e1 can be null when the gesture's down event was not recorded; then nothing is sent and
     * false is returned.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 != null) {
            try {
                val barChart = holder.binding.barChart
                // A positive xDiff means the finger moved left: e1.x 500 and e2.x 200 give 300,
                // which passes the 220 threshold, and a velocityX of -2000 passes the speed check.
                val xDiff = e1.getX() - e2.getX()

                // Swipe left
                if (xDiff > 220.0f && Math.abs(velocityX) > 1500.0f) {
                    // The rounded right edge must equal the truncated axis maximum. With
                    // axisMaximum 12.0, a highestVisibleX of 11.6 rounds to 12 and the fling is
                    // sent, while 10.4 sends nothing.
                    if (barChart.highestVisibleX.roundToInt() == barChart.xAxis.axisMaximum.toInt()) {
                        (adapter.listener as AnalyticsFragment).onScroll("left", e1.getX() - e2.getX())
                    }
                } else if (e2.getX() - e1.getX() > 220.0f && Math.abs(velocityX) > 1500.0f) {
                    // Swipe right
                    if (barChart.lowestVisibleX.roundToInt() == barChart.xAxis.axisMinimum.toInt()) {
                        (adapter.listener as AnalyticsFragment).onScroll("right", e2.getX() - e1.getX())
                    }
                }

                // The vertical check runs even after a horizontal send, so one diagonal fling can
                // produce two onScroll calls. The distance is doubled: moving from y 600 to y 400
                // at velocityY -300 sends "up" with 400.
                val yDiff = e1.getY() - e2.getY()

                // Swipe up
                if (yDiff > 120.0f && Math.abs(velocityY) > 250.0f) {
                    (adapter.listener as AnalyticsFragment).onScroll("up", 2.0f * (e1.getY() - e2.getY()))
                } else if (e2.getY() - e1.getY() > 120.0f && Math.abs(velocityY) > 250.0f) {
                    // Swipe down
                    (adapter.listener as AnalyticsFragment).onScroll("down", 2.0f * (e2.getY() - e1.getY()))
                }
            } catch (_: Exception) { }
        }
        // The fling is reported as not consumed even when onScroll was called; a cast or chart
        // failure above is silently dropped.
        return false
    }

    override fun onLongPress(p0: MotionEvent) {
    }

    override fun onScroll(e1: MotionEvent?, p1: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return true
    }

    override fun onShowPress(p0: MotionEvent) {
    }

    override fun onSingleTapUp(p0: MotionEvent): Boolean {
        return true
    }
}
