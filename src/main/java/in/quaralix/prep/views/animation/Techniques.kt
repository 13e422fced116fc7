package `in`.quaralix.prep.views.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * The view animations the app plays (fade, slide in/out from each side, bounce, shake); each builds
 * the property animators for one view.
 */
enum class Techniques {
    FadeIn, FadeOut, BounceIn, Shake,
    SlideInUp, SlideInDown, SlideInLeft, SlideInRight,
    SlideOutUp, SlideOutDown, SlideOutLeft, SlideOutRight;

    fun build(target: View): AnimatorSet {
        val set = AnimatorSet()
        val h = (target.height.takeIf { it > 0 } ?: target.resources.displayMetrics.heightPixels / 4).toFloat()
        val w = (target.width.takeIf { it > 0 } ?: target.resources.displayMetrics.widthPixels / 2).toFloat()
        val parts: List<Animator> = when (this) {
            FadeIn -> listOf(ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f))
            FadeOut -> listOf(ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f))
            BounceIn -> listOf(
                ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f, 1f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_X, 0.3f, 1.05f, 0.9f, 1f),
                ObjectAnimator.ofFloat(target, View.SCALE_Y, 0.3f, 1.05f, 0.9f, 1f)
            )
            Shake -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, 25f, -25f, 25f, -25f, 15f, -15f, 6f, -6f, 0f))
            SlideInUp -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, h, 0f), ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f))
            SlideInDown -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, -h, 0f), ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f))
            SlideInLeft -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, -w, 0f), ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f))
            SlideInRight -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, w, 0f), ObjectAnimator.ofFloat(target, View.ALPHA, 0f, 1f))
            SlideOutUp -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, -h), ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f))
            SlideOutDown -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_Y, 0f, h), ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f))
            SlideOutLeft -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, -w), ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f))
            SlideOutRight -> listOf(ObjectAnimator.ofFloat(target, View.TRANSLATION_X, 0f, w), ObjectAnimator.ofFloat(target, View.ALPHA, 1f, 0f))
        }
        set.playTogether(parts)
        return set
    }

    /** True for the animations that end with the view out of sight. */
    val hides: Boolean get() = this == FadeOut || name.startsWith("SlideOut")
}
