/*
 * Rating-bar callback for one feedback row. It mirrors the rating onto the row's progress bar and
 * stores the truncated rating in the adapter's ratings at the row's position. It then marks the
 * row in the player feedback fragment as selected when the rating is above the stream's
 * comment-box trigger.
 */
package app.ui.adapter

import android.widget.ProgressBar
import android.widget.RatingBar
import app.ui.feedback.AdapterContext
import app.player.interaction.PlayerFeedbackFragment
import `in`.quaralix.prep.data.manipulation.LargeDataHandler
import ui.holder.TextItemViewHolder

class RatingChangeListener(val ratingViewHolder: TextItemViewHolder, val superAdapter: AdapterContext) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        val feedback: ProgressBar = ratingViewHolder.menuBinding

        // Ratings map to progress 1 to 5 by whole star, rounding up: 2.5 and 3.0 both give 3; 0
        // leaves progress unchanged.
        if (rating.toDouble() in 0.1..1.0) {
            feedback.setProgress(1)
        } else if (rating.toDouble() in 1.1..2.0) {
            feedback.setProgress(2)
        } else if (rating.toDouble() in 2.1..3.0) {
            feedback.setProgress(3)
        } else if (rating.toDouble() in 3.1..4.0) {
            feedback.setProgress(4)
        } else if (rating.toDouble() >= 4.1) {
            feedback.setProgress(5)
        }
        var position = ratingViewHolder.adapterPosition()
        // toInt truncates, so a rating of 3.5 stars is stored as 3.
        val mRating = rating.toInt()
        (superAdapter.ratings as ArrayList<Int>?)!![position] = mRating
        position = ratingViewHolder.adapterPosition()
        val playerFeedbackFragment = superAdapter.callback as PlayerFeedbackFragment

        val triggerCommentBox: Int
        try {
            // Any null along this chain makes !! throw; the listener then returns with ratings
            // already updated but the fragment's lists left untouched.
            triggerCommentBox = LargeDataHandler.getInstance()?.playerData?.liveStreamData?.streamFeedback?.triggercommentBox!!
        } catch (ex: Exception) {
            return
        }

        try {
            // With a trigger of 3, a rating of 4 gives true and a rating of 3 gives false; index
            // failures in the fragment's lists are swallowed.
            val mBool = if (mRating <= triggerCommentBox) false else true
            playerFeedbackFragment.selectedList[position] = mBool
            playerFeedbackFragment.ratingList[position] = mRating
        } catch (e: Exception) {
        }

    }
}
