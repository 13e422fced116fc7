package app.galtedor.player

import android.animation.Animator

// =========================================================================
// Named animator listener helpers
// =========================================================================

/**
 * Animator listener that ignores every callback, whatever its type.
 */
class NoOpAnimatorListener(private val type: Int) : Animator.AnimatorListener {
    /**
     * The type value is stored but never read, so every instance acts the same whatever type it is
     * given.
     */
    override fun onAnimationStart(p0: Animator) { }
    override fun onAnimationEnd(p0: Animator) { }
    override fun onAnimationCancel(p0: Animator) { }
    override fun onAnimationRepeat(p0: Animator) { }
}
