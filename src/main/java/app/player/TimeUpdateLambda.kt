/*
 * A callback for a record fragment that takes one value, with kind deciding what it means. Kind 0
 * treats it as a tapped question position and opens the selection panel with a loading row, kind 1
 * stores it as the audio level that ProgressRunnable later draws, and any other kind treats it as
 * elapsed seconds for the controls timer, stopping the timer once the limit is passed. The class
 * also acts as a QuestionListener by routing a click through invoke.
 */
package app.player

import android.view.View
import listener.QuestionListener
import android.view.animation.AnimationUtils
import `in`.quaralix.prep.R
import `in`.quaralix.prep.ui.component.brinerex.record.BrineRexRecordActivity

class TimeUpdateLambda(val owner: RecordFragment, val kind: Int) : (Any?) -> Unit, QuestionListener {
    /** A question row tapped (kind 0): handled as its position. */
    override fun onClick(position: Int) = invoke(position)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val itemPosition = (value as Number).toInt()
                val frag = owner
                // Only the first pick is taken: once selectedItems holds an item, or the panel is
                // already visible, further taps do nothing.
                if (frag.selectedItems.size == 0) {
                    if (frag.binding.animatedLayout.visibility == View.GONE) {
                        // The adapter is pointed at selectedItems itself, so later changes to that
                        // list show up in the adapter.
                        frag.selectedItems.add(frag.allItems[itemPosition])
                        frag.adapter?.apply {
                            items = frag.selectedItems; notifyDataSetChanged()
                        }
                        val animIn = AnimationUtils.loadAnimation(
                            frag.context,
                            R.anim.slide_in_bottom
                        )
                        val fadeIn = AnimationUtils.loadAnimation(
                            frag.context,
                            R.anim.fade_in
                        )
                        fadeIn.duration =
                            400
                        animIn.duration = 500
                        frag.binding.animatedLayout.startAnimation(fadeIn)
                        frag.binding.animatedLayout.visibility = View.VISIBLE
                        frag.animateIn(frag.binding.slideLayout)
                        frag.adapter?.apply {
                            loading = true
                            // The loading flag marks the last row, index items.size - 1, as the
                            // one being inserted.
                            notifyItemInserted(items!!.size - 1)
                        }
                        (frag.recordActivity as BrineRexRecordActivity?)?.isWaiting = false
                        // A nonzero position repeats the slide-in and redraws the same loading
                        // row.
                        if (itemPosition != 0) {
                            frag.binding.slideLayout.startAnimation(animIn)
                            frag.binding.animatedLayout.visibility = View.VISIBLE
                            frag.animateIn(frag.binding.slideLayout)
                            frag.adapter?.apply {
                                loading = true
                                notifyItemChanged(items!!.size - 1)
                            }
                        }
                    }
                }
            }

            // Only stored here; the waveform reads it when ProgressRunnable of a non-zero kind
            // runs.
            1 -> owner.audioLevel = (value as Number).toInt()
            else -> {
                // After release the fragment's views are left alone.
                val seconds = (value as Number).toLong()
                val frag = owner
                if (!frag.isReleased) {
                    try {
                        // Example: 3661 within the limit shows 01:01:01 and records 3661 as the
                        // last displayed second.
                        if (seconds <= frag.maxDurationMs) {
                            val hrs = seconds / 3600
                            val mins = (seconds % 3600) / 60
                            val secs = seconds % 60
                            (frag.binding.controls.timerText as android.widget.TextView).text =
                                String.format("%02d:%02d:%02d", hrs, mins, secs)
                            frag.lastDisplayedSecond = seconds
                        } else {
                            // Past the limit the timer stops and a running ripple is ended and
                            // flagged off, so it is not ended twice.
                            frag.stopTimer()
                            val ripple = frag.binding.controls.rippleView
                            if (ripple.isAnimating) {
                                ripple.animator.end()
                                ripple.isAnimating = false
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
