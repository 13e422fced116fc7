/*
 * Hides the fragment's front card when an animation ends, but only if hideOnEnd was set at
 * construction; the start, cancel and repeat callbacks do nothing.
 */
package app.flashcards

import android.animation.Animator
import android.view.View

class FadeOutAnimationListener(val hideOnEnd: Boolean,val fragment: FlashCardsFragment2) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        if(hideOnEnd) {
            fragment.binding.frontCard.visibility = View.GONE
        }
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
