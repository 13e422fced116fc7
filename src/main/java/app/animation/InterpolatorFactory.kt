package app.animation

import android.animation.TimeInterpolator

/** Time interpolators by kind; kind 1 decelerates (fast start, slow end). */
class InterpolatorFactory(private val kind: Int) : TimeInterpolator {
    override fun getInterpolation(input: Float): Float =
        when (kind) {
            1 -> 1.0f - (1.0f - input) * (1.0f - input)
            else -> input
        }
}
