package app.ui.events

import analytics.view.BlocksAdapter
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.analytics.viewholders.MessageViewHolder
import display.DisplayUtils
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * A task posted to a view so that it runs after the current layout pass; [kind] picks the branch
 * and fixes the types of the three arguments.
 * Kind 12: the IVS test player's surface is fitted to the stream size ([first] width, [second]
 * height, [third] the GalteDorPlayerActivity).
 * Kind 20: the analytics strengths pager ([second] its MessageViewHolder, [third] the BlocksAdapter)
 * takes the height of the selected page ([first] that page's view), so pages of different heights
 * are not cut off or padded.
 */
class FeedbackDialog(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            12 -> {
                val activity = third as GalteDorPlayerActivity
                GalteDorPlayerActivity.updateSurfaceSize(activity.surfaceView, first as Int?, second as Int?)
            }
            20 -> {
                val view = first as View
                val holder = second as MessageViewHolder
                val adapter = third as BlocksAdapter
                // Measured at exactly its current width with unbounded height: its natural height.
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val pager = holder.binding.P as ViewPager2
                // The pager is resized to that height plus 10 dp, only when its height differs.
                if (pager.layoutParams.height != view.measuredHeight) {
                    val params = pager.layoutParams
                    params.height = view.measuredHeight + DisplayUtils.dpToPx(adapter.context, 10.0f)
                    pager.layoutParams = params
                }
            }
            else -> throw IllegalStateException("FeedbackDialog kind $kind")
        }
    }
}
