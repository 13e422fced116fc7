/*
 * Draws an animated waveform. When isStraightLine is true, each frame strokes eight scaled sine
 * curves across the view's middle; otherwise it draws three horizontal lines at half height. Every
 * onDraw advances phase by speed and calls invalidate(), so frames keep coming until animating is
 * false. setAnimationState(true) restarts the loop.
 */
package `in`.quaralix.prep.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

class SiriVisualView(context: Context, attrs: AttributeSet) : View(context, attrs) {
    // Customization options
    private var phase = 0f
    /**
     * true draws the sine waves, false draws the straight line
     */
    private var isStraightLine = false
    var amplitude = 1.5f
    private val frequency = 1.2f
    private val lineBlend = 0.05f
    private val lineCount = 8f
    private var speed = -0.1f
    private val primaryStrokeWidth = 2f
    private val secondaryStrokeWidth = 0.5f
    private val sampleSize = 5f
    var paint = Paint()
    var mPaintColor: Paint
        get() = paint
        set(mPaintColor) {
            paint = mPaintColor
        }
    var animating = true

    /** Callers' names for the settings: isActive draws the waves, minScale is their amplitude, offset the phase step. */
    var isActive: Boolean
        get() = isStraightLine
        set(value) { isStraightLine = value }
    var minScale: Float
        get() = amplitude
        set(value) { amplitude = value }
    var offset: Float
        get() = speed
        set(value) { speed = value }

    override fun onDraw(canvas: Canvas) {
        // Returning before invalidate() ends the redraw loop.
        if (!animating) return
        if (isStraightLine) {
            for (a in 0 until lineCount.toInt()) {
                // Curve 0 has progress 1, full amplitude and the thicker stroke. The factor 1.5 ×
                // progress − 0.5 reaches 0 at progress 1/3 and turns negative below it, so curves
                // 6 and 7 (progress 0.25 and 0.125) are drawn mirrored.
                val progress = 1f - a.toFloat() / lineCount
                val normedAmplitude = (1.5f * progress - 0.5f) * amplitude
                paint.strokeWidth = (if (a == 0) primaryStrokeWidth else secondaryStrokeWidth) as Float
                val mid = width / 2.toFloat()
                val width = width.toFloat()
                val height = height / 2.toFloat()
                val maxAmplitude = height - 4f
                val path = Path()
                val multiplier = Math.min(1f, progress / 3f * 2f + 1f / 3f)
                var x = 0f
                while (x < width + sampleSize) {
                    // 1 − ((x − mid)/mid)² is 1 at the centre and 0 at both edges, which pins
                    // every curve to the midline at x = 0 and at x = width.
                    val scaling = (-Math.pow((1 / mid).toDouble() * (x - mid), 2.0) + 1).toFloat()
                    // maxAmplitude keeps peaks 4 px inside half the height. With frequency 1.2,
                    // each curve spans 1.2 sine cycles across the width.
                    val y = scaling * maxAmplitude * normedAmplitude * Math.sin(
                        (2 * Math.PI * (x / width) * frequency
                            .toDouble() + phase)
                    ) + height
                    if (x == 0f) path.moveTo(x, y.toFloat()) else path.lineTo(x, y.toFloat())
                    x += sampleSize
                }
                paint.style = Paint.Style.STROKE
                paint.isAntiAlias = true

                // Draw the path:
                canvas.drawPath(path, paint)
            }
        } else {
            for (a in 5 downTo -5 step 5) {
                canvas.drawLine(a.toFloat(), height / 2.toFloat(), width.toFloat(), height / 2.toFloat(), paint)
            }
        }
        // With speed at −0.1, phase drops 0.1 radian per frame, so the waves drift.
        phase += speed
        invalidate()
    }

    fun setStraightLine(straightLine: Boolean) {
        isStraightLine = straightLine
    }

    fun setAnimationState(applyAnimation: Boolean) {
        animating = applyAnimation
        if (animating) invalidate()
    }
}
