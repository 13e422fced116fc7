package `in`.quaralix.prep.ui.component.brinerex.record.wav.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.waveform.AlignTo

/**
 * Live waveform of the recording: each [update] adds a bar whose height follows the level given
 * (0-32767), scrolling the older bars off to the left once the view is full. [usedWidth],
 * [chunkHeights] and [chunkWidths] are cleared by the record screen to start afresh.
 */
class AudioRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    var usedWidth = 0f
    val chunkHeights = ArrayList<Float>()
    val chunkWidths = ArrayList<Float>()

    private val density = resources.displayMetrics.density
    private val chunkWidth = 2f * density
    private val chunkSpace = 1f * density
    private val minHeight = 2f * density
    private var alignTo = AlignTo.CENTER
    private var softTransition = false
    private val paint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#FFFF5252")
        strokeWidth = chunkWidth
    }

    fun setChunkAlignTo(align: AlignTo) {
        alignTo = align
    }

    fun setChunkRoundedCorners(rounded: Boolean) {
        paint.strokeCap = if (rounded) Paint.Cap.ROUND else Paint.Cap.BUTT
    }

    fun setChunkSoftTransition(soft: Boolean) {
        softTransition = soft
    }

    fun update(level: Int) {
        if (height == 0) return
        val step = chunkWidth + chunkSpace
        var bar = Math.max(minHeight, height * (level.coerceIn(0, 32767) / 32767f))
        if (softTransition && chunkHeights.isNotEmpty()) bar = (bar + chunkHeights.last()) / 2f
        if (usedWidth + step > width) {
            chunkHeights.removeAt(0)
            chunkWidths.removeAt(0)
            for (i in chunkWidths.indices) chunkWidths[i] = chunkWidths[i] - step
        } else {
            usedWidth += step
        }
        chunkHeights.add(bar)
        chunkWidths.add(usedWidth)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        for (i in chunkHeights.indices) {
            val x = chunkWidths[i]
            val h = chunkHeights[i]
            if (alignTo == AlignTo.CENTER) {
                canvas.drawLine(x, middle - h / 2f, x, middle + h / 2f, paint)
            } else {
                canvas.drawLine(x, height.toFloat(), x, height - h, paint)
            }
        }
    }
}
