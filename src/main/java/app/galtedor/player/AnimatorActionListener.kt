/*
 * Changes the player screen's views when an animation starts, and the step number passed at
 * construction picks which views change. Every branch reaches its views through the activity's
 * binding cast to DetailScreenBinding.
 */
package app.galtedor.player

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import app.binding.DetailScreenBinding
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity

/**
 * Animator listener for the player screen. On start, each step runs its own
 * action (animating the controls in, showing a view, switching the PiP guideline).
 * End, cancel and repeat do nothing.
 */
class AnimatorActionListener(
    val activity: GalteDorPlayerActivity,
    private val step: Int
) : Animator.AnimatorListener {
    /**
     * The branch runs at the start of the animation, so the views change while it plays rather
     * than after it ends.
     */
    override fun onAnimationStart(p0: Animator) {
        with(activity) {
            // Steps 0 and 3 do the same thing, and any step outside 0 to 5 falls to the else
            // branch and shows the banner layout.
            when (step) {
                0 -> showControls()
                1 -> (binding as DetailScreenBinding).shareIcon.visibility = View.VISIBLE
                // After the same changes as step 4's first two calls, step 2 posts
                // PlayerActionRunnable with action 8 on the main looper to run about 100 ms later.
                2 -> { setGuidelineForPip(true); (binding as DetailScreenBinding).bottomLayout.visibility=View.VISIBLE; Handler(Looper.getMainLooper()).postDelayed(PlayerActionRunnable(activity, 8), 100) }
                3 -> showControls()
                4 -> { setGuidelineForPip(true); (binding as DetailScreenBinding).bottomLayout.visibility=View.VISIBLE; hideOverlays() }
                // This does the same as step 4, but any exception, including one from the binding
                // cast, is swallowed.
                5 -> try { setGuidelineForPip(true); (binding as DetailScreenBinding).bottomLayout.visibility=View.VISIBLE; hideOverlays() } catch(_:Exception){}
                else -> (binding as DetailScreenBinding).bannerLayout.visibility = View.VISIBLE
            }
        }
    }
    override fun onAnimationEnd(p0: Animator) { with(activity) { when (step) { 0 -> {} 1 -> {} 2 -> {} 3 -> {} 4 -> {} 5 -> {} else -> {} } } }
    override fun onAnimationCancel(p0: Animator) { with(activity) { when (step) { 0 -> {} 1 -> {} 2 -> {} 3 -> {} 4 -> {} 5 -> {} else -> {} } } }
    override fun onAnimationRepeat(p0: Animator) { with(activity) { when (step) { 0 -> {} 1 -> {} 2 -> {} 3 -> {} 4 -> {} 5 -> {} else -> {} } } }
}
