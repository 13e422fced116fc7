/*
 * Keeps the home pager's bottom padding in step with a popup's show or hide animation, using the
 * activity's shared hasPopupPadding flag so the padding is only set when it changes state.
 */
package app.home

import android.animation.Animator
import `in`.quaralix.prep.ui.component.home.HomeActivity

/**
 * Animation callbacks that adjust the home pager's bottom padding when an
 * animation ends — mode 0 clears it, any other mode sets it to 58.
 */
class PagerAnimationListener(
    private val activity: HomeActivity,
    private val mode: Int,
) : Animator.AnimatorListener {
    /**
     * Start, cancel and repeat ignore the mode.
     */
    override fun onAnimationStart(animation: Animator) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (mode) {
            0 -> {
                // Skips the call when padding is already cleared; the flag still ends false.
                if (activity.hasPopupPadding) {
                    val pager = activity.homeBinding.content.viewPager
                    activity.setPagerBottomPadding(pager, 0)
                }
                activity.hasPopupPadding = false
            }

            else -> {
                // Two ends in a row apply 58 only once, as the second sees the flag true.
                if (!activity.hasPopupPadding) {
                    val pager = activity.homeBinding.content.viewPager
                    activity.setPagerBottomPadding(pager, 58)
                }
                activity.hasPopupPadding = true
            }
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (mode) {
            0 -> {}
            else -> {}
        }
    }
}
