package `in`.quaralix.prep.views.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Plays one [Techniques] animation on a view: `YoYo.with(t).duration(ms).withListener(l).playOn(v)`.
 * The view is made visible first and put back in place (translation, alpha, scale) when a hiding
 * animation ends, so the caller's listener decides its final visibility.
 */
class YoYo private constructor(private val technique: Techniques) {
    private var durationMs = 1000L
    private val listeners = ArrayList<Animator.AnimatorListener>()

    fun duration(ms: Long): YoYo = apply { durationMs = ms }

    fun duration(ms: Int): YoYo = duration(ms.toLong())

    fun withListener(listener: Animator.AnimatorListener): YoYo = apply { listeners.add(listener) }

    fun playOn(target: View): Animator {
        target.visibility = View.VISIBLE
        val animator = technique.build(target)
        animator.duration = durationMs
        for (l in listeners) animator.addListener(l)
        if (technique.hides) {
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    target.translationX = 0f
                    target.translationY = 0f
                    target.alpha = 1f
                    target.scaleX = 1f
                    target.scaleY = 1f
                }
            })
        }
        animator.start()
        return animator
    }

    companion object {
        @JvmStatic
        fun with(technique: Techniques): YoYo = YoYo(technique)
    }
}
