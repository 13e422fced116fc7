package app.playerview

import android.view.View
import android.view.animation.Animation
import app.binding.ImpartusWebBinding
import `in`.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity

/**
 * One listener class serves several animations; the mode passed at construction picks what happens
 * when the animation ends.
 */
class ControlsAnimationListener(
    private val activity: ImpartusWebViewActivity,
    private val mode: Int
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // No action needed at the start.
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Not used.
    }

    override fun onAnimationEnd(animation: Animation) {
        // Any mode other than REVEALED_MODE hides the loading bar, so an unknown mode is treated
        // like a hide.
        when (mode) {
            REVEALED_MODE -> {
                // When the animation ends in REVEALED_MODE, show the loading bar.
                (activity.binding as ImpartusWebBinding).progressBar.visibility =
                    View.VISIBLE
            }

            else -> {
                // In any other mode, hide the loading bar.
                (activity.binding as ImpartusWebBinding).progressBar.visibility =
                    View.GONE
            }
        }
    }

    companion object {
        private const val REVEALED_MODE = 0
    }
}
