package com.quaralix.lib.timer.datewheeler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.wheel.ValueChangeListener
import gestures.GestureHandler
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import wheel.FlingRunnable

/**
 * A wheel of text entries (the date picker's year, month and day columns): the entry in the middle
 * band is the selected one. It is dragged or flung vertically and always comes to rest on an
 * entry, then tells its listener that entry's index. With looping off it stops at the first and
 * last entries.
 */
open class DateLoopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Runs the fling and settle steps (see [FlingRunnable]); shut down on detach, made anew on attach. */
    @JvmField
    var executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /** The running fling or settle, cancelled by [stopScroll]. */
    @JvmField
    var scrollFuture: ScheduledFuture<*>? = null

    /** Whether the wheel wraps from the last entry round to the first. */
    var loopEnabled: Boolean = true

    private var items: List<String> = emptyList()
    private var listener: ValueChangeListener? = null
    private val gestureDetector = GestureDetector(context, GestureHandler(this))
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#212121") }
    private val outerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#9E9E9E") }
    private val linePaint = Paint().apply { color = Color.parseColor("#BDBDBD"); strokeWidth = 2f }

    // Scroll offset in pixels: entry i is in the middle when it equals i * itemHeight.
    @Volatile
    private var offsetY = 0
    private var lastY = 0f
    private var selected = 0

    /** Left-aligned entries instead of centred ones (DateLoopViewLeft). */
    protected open val alignLeft: Boolean = false

    init {
        setTextSize(18f)
    }

    private val itemHeight: Int
        get() = (centerPaint.textSize * 2f).toInt().coerceAtLeast(1)

    /** Text size in sp of every entry. */
    fun setTextSize(size: Float) {
        val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics)
        centerPaint.textSize = px
        outerPaint.textSize = px * 0.85f
        offsetY = selected * itemHeight
        requestLayout()
        invalidate()
    }

    /** Applies [loopEnabled]: a non-looping wheel is brought back inside its entries. */
    fun applyLoopSetting() {
        if (!loopEnabled && items.isNotEmpty()) {
            offsetY = offsetY.coerceIn(0, (items.size - 1) * itemHeight)
        }
        invalidate()
    }

    /** The entries shown; the selection is kept when it is still inside the new list. */
    fun setArrayList(list: List<String>) {
        items = ArrayList(list)
        if (selected >= items.size) {
            selected = (items.size - 1).coerceAtLeast(0)
        }
        offsetY = selected * itemHeight
        requestLayout()
        invalidate()
    }

    /** Selects the entry at [position] without telling the listener. */
    fun setInitPosition(position: Int) {
        selected = if (items.isEmpty()) 0 else position.coerceIn(0, items.size - 1)
        offsetY = selected * itemHeight
        invalidate()
    }

    fun getSelectedItem(): Int = selected

    fun setListener(listener: ValueChangeListener?) {
        this.listener = listener
    }

    /** Cancels a running fling or settle. */
    fun stopScroll() {
        scrollFuture?.cancel(true)
        scrollFuture = null
    }

    /**
     * Moves the wheel by [dy] pixels (called from the fling); false when a non-looping wheel is
     * already at an end.
     */
    fun scrollByPixels(dy: Int): Boolean {
        if (items.isEmpty()) return false
        var next = offsetY + dy
        var inside = true
        if (!loopEnabled) {
            val max = (items.size - 1) * itemHeight
            if (next < 0 || next > max) {
                next = next.coerceIn(0, max)
                inside = false
            }
        }
        offsetY = next
        postInvalidate()
        return inside
    }

    /** Ends a scroll on the nearest entry and reports it (from any thread). */
    fun settle() {
        scrollFuture?.cancel(false)
        post { snapToNearest() }
    }

    private fun snapToNearest() {
        if (items.isEmpty()) return
        val height = itemHeight
        var index = Math.round(offsetY.toFloat() / height)
        index = if (loopEnabled) Math.floorMod(index, items.size) else index.coerceIn(0, items.size - 1)
        offsetY = index * height
        selected = index
        invalidate()
        listener?.onValueChanged(index)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (gestureDetector.onTouchEvent(event)) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) lastY = event.y
            return true
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                scrollByPixels((lastY - event.y).toInt())
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (scrollFuture?.isDone != false) snapToNearest()
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widest = items.maxOfOrNull { centerPaint.measureText(it) } ?: centerPaint.measureText("0000")
        val width = (widest + paddingLeft + paddingRight + itemHeight).toInt()
        val height = itemHeight * VISIBLE_ENTRIES + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (items.isEmpty()) return
        val height = itemHeight
        val centerY = this.height / 2f
        val first = Math.floorDiv(offsetY, height) - VISIBLE_ENTRIES / 2 - 1
        for (i in first..first + VISIBLE_ENTRIES + 2) {
            val index = if (loopEnabled) Math.floorMod(i, items.size) else i
            if (index < 0 || index >= items.size) continue
            val top = centerY + (i * height - offsetY) - height / 2f
            val isCenter = Math.abs(i * height - offsetY) < height / 2
            val paint = if (isCenter) centerPaint else outerPaint
            val text = items[index]
            val x = if (alignLeft) paddingLeft.toFloat() else (width - paint.measureText(text)) / 2f
            val baseline = top + height / 2f - (paint.descent() + paint.ascent()) / 2f
            canvas.drawText(text, x, baseline, paint)
        }
        canvas.drawLine(0f, centerY - height / 2f, width.toFloat(), centerY - height / 2f, linePaint)
        canvas.drawLine(0f, centerY + height / 2f, width.toFloat(), centerY + height / 2f, linePaint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (executor.isShutdown) executor = Executors.newSingleThreadScheduledExecutor()
    }

    override fun onDetachedFromWindow() {
        stopScroll()
        executor.shutdownNow()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val VISIBLE_ENTRIES = 5
    }
}
