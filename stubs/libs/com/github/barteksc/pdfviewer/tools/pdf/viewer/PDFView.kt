// Stand-in for the PDF viewer the app embeds (a modified AndroidPdfViewer with text selection,
// highlights and notes; no published artifact). Pages are opened and rendered with pdfbox-android
// (served, pure Java) and shown one under the other; drag scrolls, pinch and double tap zoom, and
// the annotations handed to d() are drawn on their pages; a long press selects the word under it.
// Shrunk names the app's code uses: T = open file, a0 = zoom, V/W = x/y offset, d() = set annotations,
// e() = clear the selection, h() = rectangles of a passage, l()/r() = go to a page, o() = move to an
// offset.
package com.github.barteksc.pdfviewer.tools.pdf.viewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.LruCache
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.HighlightModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PdfAnnotationModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.source.FileSource
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.tom_roush.pdfbox.text.TextPosition
import java.io.File
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.Executors

open class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** Opens a file in a view; set the options, then load(). */
    class Configurator(private val view: PDFView, private val source: FileSource) {
        var defaultPage: Int = 0
        var nightMode: Boolean = false
        var password: String? = null
        var onLoad: ((pageCount: Int) -> Unit)? = null
        var onPageChange: ((page: Int, pageCount: Int) -> Unit)? = null
        var onError: ((Throwable) -> Unit)? = null

        fun load() = view.load(this, source)
    }

    /** The open file. */
    @JvmField var T: File? = null
    /** The reader's listener for this view (set by the screen). */
    @JvmField var I0: Any? = null
    /** Scope the screen hands the view for its background work. */
    @JvmField var J0: CoroutineScope? = null
    /** Zoom (1 = page width fits the view). */
    @JvmField var a0: Float = 1f
    /** Horizontal and vertical offset of the pages, in pixels (0 or less). */
    @JvmField var V: Float = 0f
    @JvmField var W: Float = 0f

    var minZoom = 1f
    var midZoom = 1.75f
    var maxZoom = 3f

    val zoom: Float get() = a0
    val currentXOffset: Float get() = V
    val currentYOffset: Float get() = W
    var currentPage: Int = 0
        private set
    val pageCount: Int get() = pageSizes.size

    private var document: PDDocument? = null
    private var renderer: PDFRenderer? = null
    private val pageSizes = ArrayList<PointF>()
    private val cache = LruCache<Int, Bitmap>(6)
    private val rendering = HashSet<Int>()
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    private var config: Configurator? = null
    private val annotations = ArrayList<PdfAnnotationModel>()

    /** The drawn notes and highlights; the app removes deleted ones through items, then invalidates. */
    class AnnotationLayer(val annotations: MutableList<PdfAnnotationModel>, density: Float) {
        val items: MutableList<PdfAnnotationModel> get() = annotations
        /** Size and left inset (px) of the note icons in the page margin, as taps on them are tested. */
        var noteIconSize: Float = 24f * density
        var noteIconLeft: Float = 8f * density
    }
    @JvmField val K0 = AnnotationLayer(annotations, resources.displayMetrics.density)
    /** The word a long press selected: its page (0-based), text and rectangle in page points; e() clears it. */
    class Selection(val page: Int, val text: String, val area: RectF)
    var selection: Selection? = null
        private set
    /** Told of each new selection (the PDFHelper sets it, to offer its actions). */
    var onSelection: ((Selection) -> Unit)? = null
    private var nightMode = false
    private val pagePaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val markPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val spacing = 8f * resources.displayMetrics.density

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            moveTo(V - dx, W - dy)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            performClick()
            return true
        }

        override fun onLongPress(e: MotionEvent) = selectAt(e.x, e.y)

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomCenteredTo(if (a0 < midZoom) midZoom else minZoom, e.x, e.y)
            return true
        }
    })

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(d: ScaleGestureDetector): Boolean {
            zoomCenteredTo((a0 * d.scaleFactor).coerceIn(minZoom, maxZoom), d.focusX, d.focusY)
            return true
        }
    })

    /** Rendering state (c0), the open document (S) and the rendered-part cache (P), as the library's rendering handler reads them. */
    enum class State { DEFAULT, LOADED, SHOWN, ERROR }
    @JvmField var c0: State = State.DEFAULT
    @JvmField var S: PDDocument? = null
    @JvmField var P: CacheManager? = CacheManager()

    fun fromFile(file: File): Configurator = Configurator(this, FileSource(file))

    internal fun load(configurator: Configurator, source: FileSource) {
        config = configurator
        T = source.file
        nightMode = configurator.nightMode
        recycle()
        val appContext = context.applicationContext
        worker.execute {
            try {
                PDFBoxResourceLoader.init(appContext)
                val doc = PDDocument.load(source.file, configurator.password ?: "")
                val sizes = (0 until doc.numberOfPages).map {
                    val box = doc.getPage(it).mediaBox
                    PointF(box.width, box.height)
                }
                main.post {
                    document = doc
                    S = doc
                    c0 = State.LOADED
                    renderer = PDFRenderer(doc)
                    pageSizes.clear()
                    pageSizes.addAll(sizes)
                    configurator.onLoad?.invoke(sizes.size)
                    jumpTo(configurator.defaultPage, false)
                }
            } catch (e: Exception) {
                main.post { configurator.onError?.invoke(e) }
            }
        }
    }

    /** Closes the document and drops the rendered pages. */
    fun recycle() {
        document?.close()
        document = null
        S = null
        c0 = State.DEFAULT
        renderer = null
        pageSizes.clear()
        cache.evictAll()
        V = 0f
        W = 0f
        a0 = 1f
        currentPage = 0
        invalidate()
    }

    fun setNightMode(nightMode: Boolean) {
        this.nightMode = nightMode
        pagePaint.colorFilter = if (nightMode) ColorMatrixColorFilter(ColorMatrix(floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f))) else null
        invalidate()
    }

    private fun pageWidth(): Float = width * a0

    private fun pageHeight(page: Int): Float = pageSizes[page].let { pageWidth() * it.y / it.x }

    /** Top of a page in the unscrolled document, in pixels. */
    private fun pageTop(page: Int): Float {
        var top = 0f
        for (i in 0 until page) top += pageHeight(i) + spacing
        return top
    }

    private fun documentHeight(): Float = if (pageSizes.isEmpty()) 0f else pageTop(pageSizes.size) - spacing

    fun jumpTo(page: Int, withAnimation: Boolean = false) {
        if (pageSizes.isEmpty()) return
        val target = page.coerceIn(0, pageSizes.size - 1)
        moveTo(V, -pageTop(target))
    }

    /** Same as jumpTo(page, false). */
    fun r(page: Int) = jumpTo(page, false)

    /** Same as jumpTo(page, withAnimation). */
    fun l(page: Int, withAnimation: Boolean = false) = jumpTo(page, withAnimation)

    fun moveTo(x: Float, y: Float) {
        V = x.coerceIn(minOf(0f, width - pageWidth()), 0f)
        W = y.coerceIn(minOf(0f, height - documentHeight()), 0f)
        updatePage()
        invalidate()
    }

    private fun zoomCenteredTo(zoom: Float, focusX: Float, focusY: Float) {
        val factor = zoom / a0
        a0 = zoom
        moveTo(focusX - (focusX - V) * factor, focusY - (focusY - W) * factor)
    }

    private fun updatePage() {
        if (pageSizes.isEmpty()) return
        val middle = -W + height / 2f
        var page = 0
        while (page < pageSizes.size - 1 && pageTop(page + 1) <= middle) page++
        if (page != currentPage) {
            currentPage = page
            config?.onPageChange?.invoke(page, pageSizes.size)
        }
    }

    /** Shows these notes and highlights on their pages. */
    fun d(list: List<PdfAnnotationModel>) {
        annotations.clear()
        annotations.addAll(list)
        for (a in annotations) {
            a.updateAnnotationData()
            a.charDrawSegments = a.coordinates?.let {
                listOf(RectF(it.startX.toFloat(), it.startY.toFloat(), it.endX.toFloat(), it.endY.toFloat()))
            } ?: emptyList()
        }
        invalidate()
    }

    /** Selects the word of the page text (read with pdfbox) under a view point. */
    private fun selectAt(x: Float, y: Float) {
        val doc = document ?: return
        var page = 0
        while (page < pageSizes.size - 1 && pageTop(page + 1) <= y - W) page++
        val scale = pageWidth() / pageSizes[page].x
        val at = PointF((x - V) / scale, (y - W - pageTop(page)) / scale)
        worker.execute {
            val words = ArrayList<Selection>()
            val stripper = object : PDFTextStripper() {
                override fun writeString(text: String, positions: MutableList<TextPosition>) {
                    var start = 0
                    for (i in 0..positions.size) {
                        if (i < positions.size && positions[i].unicode.isNotBlank()) continue
                        if (i > start) {
                            val first = positions[start]
                            val last = positions[i - 1]
                            words.add(Selection(page, positions.subList(start, i).joinToString("") { it.unicode },
                                RectF(first.xDirAdj, first.yDirAdj - first.heightDir, last.xDirAdj + last.widthDirAdj, first.yDirAdj)))
                        }
                        start = i + 1
                    }
                }
            }
            stripper.startPage = page + 1
            stripper.endPage = page + 1
            try { stripper.getText(doc) } catch (e: Exception) {}
            val word = words.firstOrNull { it.area.contains(at.x, at.y) }
            main.post {
                if (word != null && document === doc) {
                    selection = word
                    invalidate()
                    onSelection?.invoke(word)
                }
            }
        }
    }

    /** Clears the text selection. */
    fun e() {
        selection = null
        invalidate()
    }

    /** The rectangles (page points) a passage from start to end covers on a page. */
    fun h(page: Int, start: PointF, end: PointF): List<RectF> =
        listOf(RectF(minOf(start.x, end.x), minOf(start.y, end.y), maxOf(start.x, end.x), maxOf(start.y, end.y)))

    override fun onTouchEvent(event: MotionEvent): Boolean {
        var handled = scaler.onTouchEvent(event)
        if (!scaler.isInProgress) handled = gestures.onTouchEvent(event) || handled
        return handled || super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cache.evictAll()
        if (pageSizes.isNotEmpty()) jumpTo(currentPage)
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(if (nightMode) Color.BLACK else Color.LTGRAY)
        if (pageSizes.isEmpty() || width == 0) return
        for (page in pageSizes.indices) {
            val top = W + pageTop(page)
            val bottom = top + pageHeight(page)
            if (bottom < 0 || top > height) continue
            val rect = RectF(V, top, V + pageWidth(), bottom)
            val bitmap = cache.get(page)
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, pagePaint)
            } else {
                markPaint.color = if (nightMode) Color.DKGRAY else Color.WHITE
                canvas.drawRect(rect, markPaint)
                render(page)
            }
            drawAnnotations(canvas, page, rect)
        }
    }

    private fun drawAnnotations(canvas: Canvas, page: Int, rect: RectF) {
        val scale = rect.width() / pageSizes[page].x
        for (a in annotations) {
            if (a.paginationPageIndex != page) continue
            for (seg in a.charDrawSegments) {
                val r = RectF(rect.left + seg.left * scale, rect.top + seg.top * scale,
                    rect.left + seg.right * scale, rect.top + seg.bottom * scale)
                when (a) {
                    is HighlightModel -> {
                        markPaint.color = try { Color.parseColor(a.color) } catch (e: Exception) { Color.YELLOW }
                        markPaint.alpha = 90
                        canvas.drawRect(r, markPaint)
                    }
                    is CommentModel -> {
                        markPaint.color = Color.rgb(255, 152, 0)
                        canvas.drawCircle(r.right, r.top, 8f * resources.displayMetrics.density, markPaint)
                    }
                }
            }
        }
        selection?.takeIf { it.page == page }?.area?.let {
            markPaint.color = Color.BLUE
            markPaint.alpha = 60
            canvas.drawRect(rect.left + it.left * scale, rect.top + it.top * scale, rect.left + it.right * scale, rect.top + it.bottom * scale, markPaint)
        }
        markPaint.alpha = 255
    }

    private fun render(page: Int) {
        val pdf = renderer ?: return
        if (!rendering.add(page)) return
        val size = pageSizes[page]
        val scale = width / size.x
        worker.execute {
            val bitmap = try {
                pdf.renderImage(page, scale)
            } catch (e: Exception) {
                null
            }
            main.post {
                rendering.remove(page)
                if (bitmap != null && renderer === pdf) {
                    cache.put(page, bitmap)
                    invalidate()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        main.removeCallbacksAndMessages(null)
    }

    companion object {
        /** Goes to a page (shrunk form of jumpTo with its defaults). */
        @JvmStatic
        fun l(view: PDFView, page: Int, withAnimation: Boolean, mask: Int) = view.jumpTo(page, withAnimation)

        /** Moves to an offset (shrunk form of moveTo). */
        @JvmStatic
        fun o(view: PDFView, x: Float, y: Float) = view.moveTo(x, y)
    }
}
