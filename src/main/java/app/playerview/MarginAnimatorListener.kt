/*
 * Applies each frame of a ValueAnimator as the bottom margin of a RelativeLayout. Each frame
 * zeroes the other three margins and requests a layout so the new margin is drawn. Both mode
 * branches do the same work.
 */
package app.playerview

import android.animation.ValueAnimator
import android.view.ViewGroup
import android.widget.RelativeLayout

class MarginAnimatorListener(
    private val layoutParams: ViewGroup.MarginLayoutParams,
    private val view: RelativeLayout,
    private val mode: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                // The animated value must be an Int, as produced by ValueAnimator.ofInt; any other
                // type makes this cast throw.
                val bottomMargin: Int = animator.getAnimatedValue() as Int
                layoutParams.setMargins(0, 0, 0, bottomMargin)
                view.requestLayout()
            }

            else -> {
                val newBottomMargin: Int = animator.getAnimatedValue() as Int
                layoutParams.setMargins(0, 0, 0, newBottomMargin)
                view.requestLayout()
            }
        }
    }
}
