/*
 * Supplies an Animator.AnimatorListener whose four callbacks each branch on kind, yet every
 * branch, and any kind other than 0 or 1, returns at once, so attaching it leaves an animation's
 * behavior unchanged.
 */
package app.playerview

import android.animation.Animator

/**
 * Inert `Animator.AnimatorListener` bodies; every kind does nothing.
 */
class AnimatorListenerStub(val kind: Int) : Animator.AnimatorListener {

    override fun onAnimationStart(p0: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
        }
    }

    override fun onAnimationEnd(p0: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
        }
    }

    override fun onAnimationRepeat(p0: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
        }
    }

    override fun onAnimationCancel(p0: Animator) {
        when (kind) {
            0 -> Unit
            1 -> Unit
        }
    }
}
