/*
 * Keeps the feedback panel's visibility in PlayerFeedbackFragment in step with its slide
 * animations. Type 0 goes with the slide-in: it makes the panel visible when the animation starts
 * and again when it ends. Any other type goes with the slide-out and sets the panel to GONE once
 * the animation ends. Cancel and repeat do nothing for either type.
 */
package app.player.interaction

import android.animation.Animator
import android.view.View
import app.binding.PlayerFeedbackBinding

class FeedbackAnimatorListener : Animator.AnimatorListener {

    val type: Int
    val feedbackFragment: PlayerFeedbackFragment

    constructor(feedbackFragment: PlayerFeedbackFragment, type: Int) {
        this.type = type
        this.feedbackFragment = feedbackFragment
    }

    /**
     * The panel must be visible from the start, or the slide-in would play on a view that cannot
     * be seen.
     */
    override fun onAnimationStart(animator: Animator) {
        when (type) {
            0 -> {
                val view = (feedbackFragment.binding as PlayerFeedbackBinding).feedbackPanel
                if (view != null) {
                    view.visibility = View.VISIBLE
                }
            }
            else -> {}
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (type) {
            0 -> {
                try {
                    val view = (feedbackFragment.binding as PlayerFeedbackBinding).feedbackPanel
                    if (view != null) {
                        view.visibility = View.VISIBLE
                        return
                    }
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            }
            else -> {
                // GONE, not INVISIBLE, is the state FeedbackClickListener checks before it slides
                // the panel in. Hiding the panel this way lets a later click show it again.
                try {
                    val view = (feedbackFragment.binding as PlayerFeedbackBinding).feedbackPanel
                    if (view != null) {
                        view.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (type) {
            0, 1 -> {}
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (type) {
            0, 1 -> {}
        }
    }
}
