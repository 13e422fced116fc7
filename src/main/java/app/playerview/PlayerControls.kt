/*
 * Shrinks and restores a player screen's media area around a band of a given pixel height, for
 * either of two player activities. revealControls subtracts height minus 7dp from a stored full
 * height and moves one layout below the band. It shows another layout at the band's edge and sets
 * an overlay flag. resetLayout restores the stored height, hides that layout, zeroes the
 * translation and clears the flags. The stored height is lastPlayerState or pendingSpeedIndex,
 * which PlayerLayoutListener records from mainMediaRelative's measured height, so it must run
 * first. Every step sits inside a try that discards exceptions, so a failure silently skips the
 * steps after it.
 */
package app.playerview

import android.view.View
import android.view.ViewGroup
import app.base.BaseActivity
import app.binding.DetailScreenBinding
import app.binding.PlayerBinding2
import viewutil.ViewFinder
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

// kind 0 drives the native player screen, any other value the IVS player screen
class PlayerControls(
    private val host: BaseActivity,
    private val kind: Int
) {

    /**
     * Reverses each change revealControls makes, using the same stored full height.
     */
    fun resetLayout() {
        when (kind) {
            0 -> {
                // The host cast sits outside the try, so a host of the wrong type throws rather
                // than being ignored.
                val activity = host as NativeVideoPlayerActivity
                try {
                    (activity.binding as PlayerBinding2).endLayout.visibility = View.GONE
                    // lastPlayerState holds mainMediaRelative's full measured height, so writing
                    // it back undoes the shrink.
                    val param: Int = activity.lastPlayerState
                    val l: View = (activity.binding as PlayerBinding2).mainMediaRelative
                    // The inner try keeps a failure here from skipping the translation and flag
                    // resets below. Assigning layoutParams back, not just mutating them, is what
                    // makes the view request a new layout.
                    try {
                        var lp: ViewGroup.LayoutParams
                        lp = l.layoutParams
                        lp.height = param
                        l.layoutParams = lp
                    } catch (ignored: Exception) {}
                    (activity.binding as PlayerBinding2).startLayout.translationY = 0f
                    activity.setOverlayVisibility(false)
                    activity.isPipPending = false
                } catch (ignored: Exception) {}
            }
            else -> {
                // Mirrors kind 0, with pendingSpeedIndex as the stored height, chipLayout3 as the
                // hidden layout and chipLayout2 as the shifted one.
                val activity = host as GalteDorPlayerActivity
                try {
                    (activity.binding as DetailScreenBinding).chipLayout3.visibility = View.GONE
                    val param: Int = activity.pendingSpeedIndex
                    val l: View = (activity.binding as DetailScreenBinding).mainMediaRelative
                    try {
                        var lp: ViewGroup.LayoutParams
                        lp = l.layoutParams
                        lp.height = param
                        l.layoutParams = lp
                    } catch (ignored: Exception) {}
                    (activity.binding as DetailScreenBinding).chipLayout2.translationY = 0f
                    activity.setBrightnessVisible(false)
                    activity.pipDismissed = false
                } catch (ignored: Exception) {}
            }
        }
    }

    /**
     * height is in pixels, since it is combined directly with pixel heights and dpToPx results.
     */
    fun revealControls(height: Int) {
        when (kind) {
            0 -> {
                val activity = host as NativeVideoPlayerActivity
                try {
                    // Example: stored height 800px, height 300px, 7dp = 21px gives 800 - (300 -
                    // 21) = 521px. A height larger than the stored value plus 7dp gives a
                    // height of zero.
                    val param: Int = (activity.lastPlayerState - (height - ViewFinder.dpToPx(7, activity.applicationContext))).coerceAtLeast(0)
                    val l: View = (activity.binding as PlayerBinding2).mainMediaRelative
                    try {
                        var lp: ViewGroup.LayoutParams
                        lp = l.layoutParams
                        lp.height = param
                        l.layoutParams = lp
                    } catch (ignored: Exception) {}

                    (activity.binding as PlayerBinding2).startLayout
                        .translationY = height.toFloat() +
                            ViewFinder.dpToPx(4, activity.applicationContext)

                    (activity.binding as PlayerBinding2).endLayout.visibility = View.VISIBLE
                    (activity.binding as PlayerBinding2).endLayout.translationY = (height - ViewFinder.dpToPx(7, activity.applicationContext)).toFloat()

                    // The overlay flag and isPipPending mark the revealed state; resetLayout
                    // clears both.
                    activity.setOverlayVisibility(true)
                    activity.isPipPending = true
                } catch (ignored: Exception) {}
            }
            else -> {
                // Mirrors kind 0 on the other activity, with the same 7dp overlap, 4dp offset and
                // floor of zero on the height.
                val activity = host as GalteDorPlayerActivity
                try {
                    val param: Int = (activity.pendingSpeedIndex - (height - ViewFinder.dpToPx(7, activity.applicationContext))).coerceAtLeast(0)
                    val l: View = (activity.binding as DetailScreenBinding).mainMediaRelative
                    try {
                        var lp: ViewGroup.LayoutParams
                        lp = l.layoutParams
                        lp.height = param
                        l.layoutParams = lp
                    } catch (ignored: Exception) {}

                    (activity.binding as DetailScreenBinding).chipLayout2
                        .translationY = height.toFloat() +
                            ViewFinder.dpToPx(4, activity.applicationContext)

                    (activity.binding as DetailScreenBinding).chipLayout3.visibility = View.VISIBLE
                    (activity.binding as DetailScreenBinding).chipLayout3.translationY = (height - ViewFinder.dpToPx(7, activity.applicationContext)).toFloat()

                    // These are the flags resetLayout sets back to false.
                    activity.setBrightnessVisible(true)
                    activity.pipDismissed = true
                } catch (ignored: Exception) {}
            }
        }
    }
}
