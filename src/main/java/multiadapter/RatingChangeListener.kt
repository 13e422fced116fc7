package multiadapter

import android.widget.RatingBar
import app.player.interaction.PlayerFeedbackFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import ui.holder.TextItemViewHolder

/**
 * Star changes on a mode 1 row of [AdapterContext]: the row's progress shows whole stars, the
 * rating (truncated) is written into the adapter's items at the row's position, and when extra is
 * the player feedback page its rating and comment-needed lists are updated the same way.
 */
class RatingChangeListener(val holder: TextItemViewHolder, val adapter: AdapterContext) : RatingBar.OnRatingBarChangeListener {
    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        if (rating > 0f) holder.menuBinding?.setProgress(Math.ceil(rating.toDouble()).toInt().coerceAtMost(5))
        val position = holder.adapterPosition()
        val mRating = rating.toInt()
        @Suppress("UNCHECKED_CAST")
        (adapter.items as? ArrayList<Any?>)?.let { if (position in it.indices) it[position] = mRating }
        val page = adapter.extra as? PlayerFeedbackFragment ?: return
        val trigger = LargeDataHandler.getInstance()?.playerData?.liveStreamData?.streamFeedback?.triggercommentBox ?: return
        try {
            page.selectedList[position] = mRating > trigger
            page.ratingList[position] = mRating
        } catch (e: Exception) {
        }
    }
}
