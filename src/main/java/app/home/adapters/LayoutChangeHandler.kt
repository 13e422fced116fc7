/*
 * Handles layout changes of a view for one of five owners chosen by an integer. It moves a showing
 * popup after a size change, decides whether a holder's views should be stacked, rescales the
 * brightness and volume bars of two player activities from the new view size, and queues work for
 * a carousel layout manager. Steps that change layout again are queued with View.post, so they run
 * after the current layout pass rather than inside it. The state that is read and written lives on
 * the owners (isStacked, bar maxima, saved brightness), and the listener keeps nothing beyond
 * target and kind.
 */
package app.home.adapters

import android.content.SharedPreferences
import android.media.AudioManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import app.binding.DetailScreenBinding
import app.ui.events.FeedbackDialog
import app.tasks2.DelayedRunnable
import com.google.android.material.carousel.CarouselLayoutManager
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import kotlin.math.max

/**
 * Layout-change listener shared by several owners; [kind] selects the branch and
 * [target] holds the owner it acts on.
 */
class LayoutChangeHandler(
    val target: Any,
    val kind: Int
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (kind) {
            // Each kind fixes the type of target: 0 ContentFragment, 1 ViewLayoutHolder, 2
            // NativeVideoPlayerActivity, 3 GalteDorPlayerActivity, anything else
            // CarouselLayoutManager. A mismatched pair throws ClassCastException on the first
            // layout pass.
            0 -> {
                val frag = target as ContentFragment
                // Only width and height are compared here, so a view that moves without resizing
                // leaves the popup alone.
                val w = right - left
                val h = bottom - top
                val pw = oldRight - oldLeft
                val ph = oldBottom - oldTop

                // Update popup when view changes size
                if (w != pw || h != ph) {
                    val popup: PopupWindow = frag.popupWindow
                    if (popup.isShowing()) {
                        // updateLayout runs before the offsets are computed, so they use the
                        // fragment's sizes after that call.
                        frag.updateLayout()
                        // Re-anchor the popup if it changed size
                        popup.update(
                            v,
                            frag.getWidth() - popup.getWidth() - frag.offset,
                            -popup.getHeight() - frag.offset,
                            -1, -1
                        )
                    }
                }
            }
            1 -> {
                val holder = target as ViewLayoutHolder
                // Both container sizes exclude padding, so they give the room the children really
                // have.
                val containerWidth = holder.anchor.width -
                        holder.anchor.paddingLeft - holder.anchor.paddingRight
                val containerHeight = holder.anchor.height -
                        holder.anchor.paddingBottom - holder.anchor.paddingTop

                val headerWidth = ViewLayoutHolder.measureWidth(holder.leftView)
                // A missing left view counts as zero padding and zero height, so its content size
                // rests only on what measureWidth returns for null.
                val headerPadding = if (holder.leftView != null) {
                    holder.leftView.paddingLeft + holder.leftView.paddingRight
                } else {
                    0
                }
                val headerContentWidth = headerWidth - headerPadding

                // When the layout params carry margins, they are added to the measured height, and
                // the vertical padding is removed below. The message height is built in the same
                // way.
                val headerHeight = if (holder.leftView == null) {
                    0
                } else {
                    var h: Int = holder.leftView.height
                    val lp = holder.leftView.layoutParams
                    if (lp is ViewGroup.MarginLayoutParams) {
                        val mlp = lp as ViewGroup.MarginLayoutParams
                        h += mlp.topMargin + mlp.bottomMargin
                    }
                    h
                }
                val headerVPadding = if (holder.leftView != null) {
                    holder.leftView.paddingTop + holder.leftView.paddingBottom
                } else {
                    0
                }
                val headerContentHeight = headerHeight - headerVPadding

                val actionsWidth = ViewLayoutHolder.measureWidth(holder.rightView)
                val trailingWidth = ViewLayoutHolder.measureWidth(holder.trailingView)
                val actionsAndTrailingWidth = actionsWidth + trailingWidth
                // The wider of the header content and the actions plus trailing views decides
                // whether one row fits.
                val maxHeaderWidth = max(headerContentWidth, actionsAndTrailingWidth)

                val messageHeight = if (holder.bottomView == null) {
                    0
                } else {
                    var h: Int = holder.bottomView.height
                    val lp = holder.bottomView.layoutParams
                    if (lp is ViewGroup.MarginLayoutParams) {
                        val mlp = lp as ViewGroup.MarginLayoutParams
                        h += mlp.topMargin + mlp.bottomMargin
                    }
                    h
                }

                // Determine if we need stacked layout
                val shouldBeStacked = containerWidth <= maxHeaderWidth ||
                        containerHeight <= headerContentHeight + (messageHeight * 2)

                // The flag is flipped and work is posted only when the decision changes, so
                // repeated layout passes with the same outcome queue nothing.
                if (holder.isStacked != shouldBeStacked) {
                    holder.isStacked = shouldBeStacked
                    v.post(StackRunnable(holder, 1))
                }

                // When not stacked, run again after a width change
                val widthChanged = right - left != oldRight - oldLeft
                if (!holder.isStacked && widthChanged) {
                    v.post(StackRunnable(holder, 2))
                }
            }
            2 -> {
                val activity = target as NativeVideoPlayerActivity
                // Any bound change counts here, including a pure move with the same size.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Update max values when layout changes
                    val temp = Math.min(right - left, bottom - top)
                    activity.pendingAdapterIndex = (temp * activity.defaultAspectRatio).toInt()
                    activity.brightnessProgressBar.setMax(activity.pendingAdapterIndex)
                    activity.volumeProgressBar.setMax(activity.pendingAdapterIndex)

                    // Update volume progress safely
                    val helper = activity.playerUiHelper
                    if (helper != null) {
                        // volumeInOne is the stream volume as a fraction of the helper's maximum.
                        // For example, 7 of 15 gives about 0.467, which sets 252 on a bar with max
                        // 540. If that setProgress throws, the catch path sets progress from ratio
                        // instead.
                        val volume = helper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        val ratio = volume / activity.playerUiHelper!!.getMaxVolume()

                        val volumeInOne = activity.playerUiHelper!!.audioManager
                            .getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() /
                                activity.playerUiHelper!!.getMaxVolume()

                        // Update volume progress
                        try {
                            activity.volumeProgressBar.setProgress(
                                (activity.volumeProgressBar
                                    .getMax() * volumeInOne).toInt()
                            )
                        } catch (e: Exception) {
                            activity.volumeProgressBar.setProgress(
                                activity.volumeProgressBar.getMax() * ratio
                            )
                        }
                    }

                    // Update brightness after layout change
                    val preferences = activity.chunkPreferences
                    if (preferences != null) {
                        // A failing lookup is treated as no saved value, which sends control to
                        // the branch that writes the default.
                        val hasBrightness = try {
                            preferences.contains("chunk_float_brightness")
                        } catch (e: Exception) {
                            false
                        }

                        // A saved value scales the bar's new maximum. For example, a stored 0.5 on
                        // max 540 gives 270, and 0.8 stands in if the read finds nothing.
                        if (hasBrightness) {
                            if (activity.chunkPreferences!!.contains("chunk_float_brightness")) {
                                // Restore saved brightness
                                activity.brightnessProgressBar.setProgress(
                                    (activity.brightnessProgressBar.getMax() *
                                            activity.chunkPreferences!!.getFloat("chunk_float_brightness", 0.8f)).toInt()
                                )
                            }
                        } else {
                            // Set default brightness and save
                            try {
                                // The default of 0.8 is committed synchronously before it is read
                                // back and applied to the window, so the read sees the new
                                // value. Any failure leaves the window and the bar unchanged.
                                val editor = activity.chunkPreferences!!.edit()
                                editor.putFloat("chunk_float_brightness", 0.8f)
                                editor.commit()

                                val lp: WindowManager.LayoutParams = activity.getWindow().attributes
                                lp.screenBrightness = activity.chunkPreferences!!.getFloat("chunk_float_brightness", 0.8f)
                                activity.getWindow().attributes = lp

                                // Update the progress bar to show the current brightness
                                activity.brightnessProgressBar.setProgress(
                                    (activity.brightnessProgressBar.getMax() *
                                            activity.chunkPreferences!!.getFloat("chunk_float_brightness", 0.8f)).toInt()
                                )
                            } catch (e: Exception) {
                                // Ignore preference and window errors
                            }
                        }
                    }
                }
            }
            3 -> {
                val activity = target as GalteDorPlayerActivity
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // Update max values when layout changes
                    val temp = Math.min(right - left, bottom - top)
                    // This mirrors kind 2, using seekMax, defaultVideoRatio, chunkPlayerHelper and
                    // chunkPref.
                    activity.seekMax = (temp * activity.defaultVideoRatio).toInt()
                    activity.brightnessProgressBar.setMax(activity.seekMax)
                    activity.volumeProgressBar.setMax(activity.seekMax)

                    // Update volume progress safely
                    val helper = activity.chunkPlayerHelper
                    if (helper != null) {
                        val volume = helper.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                        val ratio = volume / activity.chunkPlayerHelper!!.getMaxVolume()

                        val volumeInOne = activity.chunkPlayerHelper!!.audioManager
                            .getStreamVolume(AudioManager.STREAM_MUSIC).toDouble() /
                                activity.chunkPlayerHelper!!.getMaxVolume()

                        // Update volume progress
                        try {
                            activity.volumeProgressBar.setProgress(
                                (activity.volumeProgressBar
                                    .getMax() * volumeInOne).toInt()
                            )
                        } catch (e: Exception) {
                            activity.volumeProgressBar.setProgress(
                                activity.volumeProgressBar.getMax() * ratio
                            )
                        }
                    }

                    // Update brightness after layout change
                    val pref = activity.chunkPref
                    if (pref != null) {
                        val hasBrightness = try {
                            pref.contains("chunk_float_brightness")
                        } catch (e: Exception) {
                            false
                        }

                        if (hasBrightness) {
                            if (activity.chunkPref!!.contains("chunk_float_brightness")) {
                                // Restore saved brightness
                                activity.brightnessProgressBar.setProgress(
                                    (activity.brightnessProgressBar.getMax() *
                                            activity.chunkPref!!.getFloat("chunk_float_brightness", 0.8f)).toInt()
                                )
                            }
                        } else {
                            // Set default brightness and save
                            try {
                                // As in kind 2, the default is committed synchronously before it
                                // is read back for the window and the bar, and any failure is
                                // swallowed.
                                val editor = activity.chunkPref!!.edit()
                                editor.putFloat("chunk_float_brightness", 0.8f)
                                editor.commit()

                                val lp: WindowManager.LayoutParams = activity.getWindow().attributes
                                lp.screenBrightness = activity.chunkPref!!.getFloat("chunk_float_brightness", 0.8f)
                                activity.getWindow().attributes = lp

                                // Update the progress bar to show the current brightness
                                activity.brightnessProgressBar.setProgress(
                                    (activity.brightnessProgressBar.getMax() *
                                            activity.chunkPref!!.getFloat("chunk_float_brightness", 0.8f)).toInt()
                                )
                            } catch (e: Exception) {
                                // Ignore preference and window errors
                            }
                        }
                    }

                    // Post the selected pair once both values are present
                    val selectedValues = activity.selectedPair
                    // Both parts must be non-null. While the pair stays set, every bound change
                    // posts another FeedbackDialog on the surface view.
                    val questionId = selectedValues.value?.first
                    val feedbackType = selectedValues.value?.second

                    // The dialog is posted rather than shown inline, so it runs after this layout
                    // pass has finished.
                    if (questionId != null && feedbackType != null) {
                        val b = activity.binding as DetailScreenBinding
                        b.surfaceView.post(
                            FeedbackDialog(
                                questionId,
                                feedbackType,
                                activity,
                                12
                            )
                        )
                    }
                }
            }
            else -> {
                val slm = target as CarouselLayoutManager
                // Re-run once the view's bounds change
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    // The runnable is queued only when the bounds differ, so a pass that leaves
                    // the view where it was posts nothing.
                    v.post(DelayedRunnable(slm, 23))
                }
            }
        }
    }
}
