package `in`.quaralix.prep.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout
import app.views.custom.RippleView

/**
 * The pulsing rings behind the record button: [rippleViews] are rings drawn with [paint], and
 * [animatorSet] grows and fades each of them in turn, repeating while recording. The record
 * screen starts and ends the set and keeps [isAnimationRunning] in step.
 */
class RippleBackground @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    @JvmField
    val strokeWidth: Float = 2f * resources.displayMetrics.density

    @JvmField
    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        color = Color.parseColor("#5533B5E5")
    }

    var isAnimationRunning = false
    val rippleViews = ArrayList<RippleView>()
    val animatorSet = AnimatorSet()

    init {
        val count = 4
        val duration = 3000L
        val delay = duration / count
        val animators = ArrayList<Animator>()
        for (i in 0 until count) {
            val ring = RippleView(this, context)
            addView(ring, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            rippleViews.add(ring)
            for (property in arrayOf("scaleX", "scaleY")) {
                animators.add(ObjectAnimator.ofFloat(ring, property, 1f, 1.6f).apply {
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.RESTART
                    startDelay = i * delay
                    this.duration = duration
                })
            }
            animators.add(ObjectAnimator.ofFloat(ring, "alpha", 1f, 0f).apply {
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                startDelay = i * delay
                this.duration = duration
            })
        }
        animatorSet.interpolator = AccelerateDecelerateInterpolator()
        animatorSet.playTogether(animators)
    }

    // The names the recorder's timer uses for the same state.
    var isAnimating: Boolean
        get() = isAnimationRunning
        set(value) { isAnimationRunning = value }
    val animator: AnimatorSet get() = animatorSet
}
