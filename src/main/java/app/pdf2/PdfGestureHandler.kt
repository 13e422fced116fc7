/*
 * Turns raw touches on a PDFView into handle drags, note taps, scrolls, flings, pinch zoom,
 * double-tap zoom, long-press word selection and link taps. onTouch sees every event first: it
 * handles selection-handle drags and margin note taps itself, and passes the rest to the scale
 * detector and then the gesture detector, which call back into the listener methods below. The
 * scrolling flag is set by onScroll and cleared by onTouch on ACTION_UP. At that point n() always
 * runs and p() runs only if neither flinging nor pageFlinging is set on scrollState. Nothing is
 * handled until touchEnabled is set to true.
 */
package app.pdf2

import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.OverScroller
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView

import app.animation.AnimationController
import app.binding.PdfEditorBinding
import app.callbacks.PdfCallbacks
import app.notification.DispatchTask
import app.overlay.OverlayState
import app.util.CommonUtils

import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.CommentModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.LinkTapEvent
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PageModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PdfAnnotationModel
import com.github.barteksc.pdfviewer.tools.pdf.viewer.model.PdfWord

import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sqrt

/**
 * Acts as every listener the two detectors need and as the view's touch listener. pdfView is used
 * directly for scroll and zoom work, while callback is cast to PDFView for selection, notes and
 * the reader activity; any other callback type makes those casts throw.
 */
class PdfGestureHandler(
    val pdfView: PDFView,
    val scrollState: AnimationController,
    val callback: FrameTask
) : GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
    ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {

    /**
     * True from the first onScroll of a gesture until onTouch sees ACTION_UP. onScroll uses it to
     * hide the helper only once per drag, and the ACTION_UP branch of onTouch reads R's copy of it
     * before it shows the selection popup.
     */
    var scrolling = false

    // When false, touch events are not handled at all
    var touchEnabled = false

    /**
     * The detector receives this object as its listener. Because the class also implements
     * OnDoubleTapListener, GestureDetector sends double-tap callbacks here as well.
     */
    val gestureDetector = GestureDetector(pdfView.context, this)
    val scaleDetector = ScaleGestureDetector(pdfView.context, this)

    /**
     * Construction alone routes all touches on pdfView through onTouch. No extra setup call is
     * needed.
     */
    init {
        pdfView.setOnTouchListener(this)
    }

    /**
     * Cycles the zoom on each double tap. Taking midZoom 1.75 and maxZoom 3, a zoom of 1 goes to
     * 1.75 at the tap point, 2 goes to 3 there, and 3 animates back to M around the view centre.
     * The checks read zoom, but every animation starts from a0.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        val view = pdfView
        return if (view.r0) {
            if (view.zoom < view.midZoom) {
                view.Q?.startZoomAnimation(
                    e.x,
                    e.y,
                    view.a0,
                    view.midZoom,
                    null
                )
            } else if (view.zoom < view.maxZoom) {
                view.Q?.startZoomAnimation(
                    e.x,
                    e.y,
                    view.a0,
                    view.maxZoom,
                    null
                )
            } else {
                view.Q?.startZoomAnimation(
                    (view.width / 2).toFloat(),
                    (view.height / 2).toFloat(),
                    view.a0,
                    view.M,
                    null
                )
            }
            true
        } else {
            // Returning false when r0 is unset reports the double tap as unconsumed.
            false
        }
    }

    /**
     * Only the completed double tap matters; the individual events inside it are ignored.
     */
    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Any new touch stops a running fling, so the content halts under the finger.
     */
    override fun onDown(e: MotionEvent): Boolean {
        scrollState.flinging = false
        (scrollState.scroller as OverScroller).forceFinished(true)
        // Returning true lets the detector go on to report scroll, fling and tap for the rest of
        // this gesture.
        return true
    }

    /**
     * Chooses one of three behaviours: a free fling inside a page taller than the view, a snap to
     * the next or previous page, or a free fling over the whole document. Flings are ignored
     * unless q0 is set.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        val view = pdfView
        if (!view.q0) {
            return false
        }
        return if (view.A0) {
            val yPos = -view.S!!.pageOffset(
                view.U,
                view.a0
            )
            val maxY = yPos - view.S!!.pageLength(
                view.U,
                view.a0
            )
            // The free in-page fling is used when the negated start of page U is above W and its
            // negated end is below W minus the view height (V and width on the other axis). For
            // example, pageOffset 1000 and pageLength 3000 give -1000 and -4000. With W -1500 and
            // height 2000, -1000 > -1500 and -4000 < -3500, so the free fling is chosen.
            if (if (view.p0) yPos > view.W && maxY < view.W - view.height else yPos > view.V && maxY < view.V - view.width) {
                // Fling freely inside the current page
                val startX = view.currentXOffset.toInt()
                val startY = view.currentYOffset.toInt()
                val pdfFile = view.pdfFile!!
                val pageStart = -pdfFile.pageOffset(
                    view.currentPage,
                    view.zoom
                )
                val pageEnd = pageStart - pdfFile.pageLength(
                    view.currentPage,
                    view.zoom
                )
                val minX: Float
                val maxX: Float
                val minY: Float
                val maxY2: Float
                // The bounds keep the fling inside the current page. On the p0 axis, pageStart
                // -1000, pageEnd -4000 and height 2000 allow offsets from -2000 to -1000, and the
                // cross axis may move from -(widest page × a0 − width) to 0.
                if (view.p0) {
                    minX = -(pdfFile.maxPageSize().width * view.a0 - view.width)
                    maxX = 0.0f
                    minY = pageEnd + view.height
                    maxY2 = pageStart
                } else {
                    minX = pageEnd + view.width
                    maxX = pageStart
                    minY = -(pdfFile.maxPageSize().height * view.a0 - view.height)
                    maxY2 = 0.0f
                }
                // Other running animations are stopped before the fling starts, so only the
                // scroller drives the offsets.
                scrollState.stopAll()
                scrollState.flinging = true
                (scrollState.scroller as OverScroller).fling(
                    startX,
                    startY,
                    velocityX.toInt(),
                    velocityY.toInt(),
                    minX.toInt(),
                    maxX.toInt(),
                    minY.toInt(),
                    maxY2.toInt()
                )
                true
            } else {
                // Snap to the neighbouring page in the fling direction
                val downEvent = e1!!
                val absX = abs(velocityX)
                val absY = abs(velocityY)
                val isVertical = view.p0
                // A page snap happens only when the fling is mostly along the paging axis. A
                // sideways-dominant fling is consumed but does nothing.
                val canScrollPage = if (isVertical) absY > absX else absX > absY
                if (canScrollPage) {
                    // Positive velocity means the finger moved down or right, which steps back one
                    // page (-1). Negative velocity steps forward (+1).
                    val dir = if (isVertical) {
                        if (velocityY > 0.0f) -1 else 1
                    } else {
                        if (velocityX > 0.0f) -1 else 1
                    }
                    // This is the total drag from the down event to the release. Scaled by zoom
                    // and subtracted from both offsets, it gives the point handed to i().
                    val currentScroll = if (isVertical) {
                        e2.y - downEvent.y
                    } else {
                        e2.x - downEvent.x
                    }
                    var page = view.i(
                        view.currentXOffset - view.zoom * currentScroll,
                        view.currentYOffset - view.zoom * currentScroll
                    ) + dir
                    // The target is clamped to a valid page index. With 5 pages, i() returning 4
                    // and dir 1, the target becomes 4 and not 5.
                    page = max(0, min(view.pageCount - 1, page))
                    val offset = -view.s(page, view.j(page))
                    val state = scrollState
                    val viewState = state.pdfView as PDFView
                    // The axis to animate follows p0 on the animation controller's own pdfView.
                    if (viewState.p0) {
                        state.startYAnimation(viewState.currentYOffset, offset)
                    } else {
                        state.startXAnimation(viewState.currentXOffset, offset)
                    }
                    // Setting pageFlinging keeps onTouch from calling p() on ACTION_UP while the
                    // snap animation runs.
                    state.pageFlinging = true
                }
                true
            }
        } else {
            // Without A0 the whole document is one fling surface, and both maximum bounds are 0.
            val startX2 = view.currentXOffset.toInt()
            val startY2 = view.currentYOffset.toInt()
            val pdfFile2 = view.pdfFile
            val minX: Float
            val contentHeight: Float
            val height: Int
            if (view.p0) {
                minX = -(pdfFile2!!.maxPageSize().width * view.a0 - view.width)
                contentHeight = pdfFile2.documentLength * view.zoom
                height = view.height
            } else {
                minX = -(pdfFile2!!.documentLength * view.zoom - view.width)
                contentHeight = pdfFile2.maxPageSize().height * view.a0
                height = view.height
            }
            // The lower bound is the content length minus the view. For example, documentLength
            // 5000 at zoom 2 with height 1000 gives 10000 and a minimum Y of -9000.
            val minY = -(contentHeight - height)
            scrollState.stopAll()
            scrollState.flinging = true
            (scrollState.scroller as OverScroller).fling(
                startX2,
                startY2,
                velocityX.toInt(),
                velocityY.toInt(),
                minX.toInt(),
                0,
                minY.toInt(),
                0
            )
            true
        }
    }

    /**
     * Selects the word under a long press. The touch is mapped to a page with pageAtOffset and
     * then to unscaled page-local coordinates, which are compared against word rects.
     */
    override fun onLongPress(e: MotionEvent) {
        val x = e.x
        val y = e.y
        val viewCallback = callback as PDFView

        // Both the page lookup and localY subtract W and divide by a0. For example, y 900, W -100,
        // a0 2 and pageTop 300 give (900 + 100) / 2 − 300 = 200.
        val adjustedY = y - viewCallback.W
        val page = viewCallback.S!!.pageAtOffset(adjustedY, viewCallback.a0)
        val pageTop = viewCallback.S!!.unscaledPageOffset(page)
        // e() runs before the new selection indexes are stored, and it runs whether or not a word
        // is found.
        viewCallback.e()
        val dataModel = viewCallback.H0

        dataModel.setCurrentSelectionPageIndex(page)
        // The pagination index is paginationOffset plus the page index. onTouch later subtracts
        // paginationOffset again to find the page.
        dataModel.setCurrentSelectionPaginationIndex(viewCallback.S!!.paginationOffset + page)

        val adjustedX = (x - viewCallback.V) / viewCallback.a0
        val localY = ((y - viewCallback.W) / viewCallback.a0 - pageTop)

        var selectedWord: PdfWord? = null
        run {
            val pageModels = viewCallback.S?.pageModels
            if (pageModels != null) {
                val pageModel = pageModels.getOrNull(page) as PageModel?
                if (pageModel != null) {
                    // The labelled break stops at the first word whose rect contains the point, so
                    // overlapping rects resolve to the earliest line and word.
                    lines@ for (line in pageModel.getCoordinates()) {
                        val words = line.words
                        for (word in words) {
                            val rect = word.rect
                            if (rect.contains(adjustedX, localY)) {
                                selectedWord = word
                                break@lines
                            }
                        }
                    }
                }
            }
        }

        val word = selectedWord
        if (word != null) {
            // The word's characters are added to the selection, and a 50 ms vibration follows, but
            // only when a word was hit.
            dataModel.addSelection(word.characters)

            val sdkInt = Build.VERSION.SDK_INT
            val vibratorCompat = viewCallback.F0
            // The vibration path depends on the SDK level and which vibrator objects are present.
            // On 31 and above with E0 set, E0's defaultVibrator plays the one-shot effect.
            // Otherwise F0 is used if it reports a vibrator.
            if (sdkInt >= 26) {
                if (viewCallback.E0 != null) {
                    val compatEffect = VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE)

                    if (sdkInt >= 31) {
                        val vibratorManager = viewCallback.E0
                        val defaultVibrator = vibratorManager?.defaultVibrator
                        if (defaultVibrator != null) {
                            defaultVibrator.vibrate(compatEffect)
                        }
                    } else if (vibratorCompat != null && vibratorCompat.hasVibrator()) {
                        vibratorCompat.vibrate(50L)
                    }
                } else if (vibratorCompat != null && vibratorCompat.hasVibrator()) {
                    vibratorCompat.vibrate(VibrationEffect.createOneShot(50L, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            } else if (vibratorCompat != null && vibratorCompat.hasVibrator()) {
                vibratorCompat.vibrate(50L)
            }
        }

        // The view is redrawn even when no word was hit, because e() may have changed the
        // selection.
        viewCallback.invalidate()
    }


    /**
     * Clamps pinch zoom so the result stays between min(1, minZoom) and min(10, maxZoom). For
     * example, zoom 8 with factor 1.5 would give 12, so with maxZoom 10 or more the factor becomes
     * 10 / 8 = 1.25.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        var scaleFactor = detector.scaleFactor
        val view = pdfView
        val futureZoom = view.zoom * scaleFactor
        val logMinZoom = min(1.0f, view.minZoom)
        val logMaxZoom = min(10.0f, view.maxZoom)
        scaleFactor = if (futureZoom < logMinZoom) {
            logMinZoom / view.zoom
        } else if (futureZoom > logMaxZoom) {
            logMaxZoom / view.zoom
        } else {
            scaleFactor
        }

        // The clamped factor is applied to a0 and passed with the pinch focus point, so t() scales
        // around the fingers.
        view.t(
            view.a0 * scaleFactor,
            PointF(
                detector.focusX,
                detector.focusY
            )
        )


        return true
    }

    /**
     * Returning true makes the detector deliver onScale for this pinch.
     */
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {

        return true
    }

    /**
     * n() runs once per pinch, after the fingers lift.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        val view = pdfView
        view.n()
        view.scrollHandle

    }

    /**
     * The first scroll event of a drag hides the activity's pdfHelper with false. Later events in
     * the same drag skip this because scrolling is already true.
     */
    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (!scrolling) {
            val host = (callback as PDFView).I0
            if (host != null) {
                (host.target as PDFReaderActivity).pdfHelper?.hide(false)
            }
        }

        scrolling = true
        val view = pdfView
        // Offsets move only when a0 differs from M or q0 is set. The detector reports distance as
        // previous minus current, so subtracting it from V and W makes the content follow the
        // finger.
        val isZoomed = view.a0 != view.M
        if (isZoomed || view.q0) {
            view.o(-distanceX + view.V, -distanceY + view.W)

        }

        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    /**
     * Runs only after the double-tap timeout has passed, so a double tap never reaches this
     * method. Every path returns true.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val view = pdfView
        val view2 = callback as PDFView

        // Any confirmed tap clears the text selection and hides the helper before any other work.
        view2.H0.clearAllSelection()

        val pdfViewOnSingleTap = view2.I0
        if (pdfViewOnSingleTap != null) {
            val helper = (pdfViewOnSingleTap.target as PDFReaderActivity).pdfHelper
            helper?.hide(false)
        }

        view2.invalidate()
        val tapHost = view2.I0
        if (tapHost != null) {
            val activity = tapHost.target as PDFReaderActivity
            // An open comment card takes priority: the tap only closes it. Otherwise, when
            // overlayLayout is GONE, the tap toggles the toolbar, the bottom bar and the system UI
            // together, based on whether the toolbar is showing.
            if (((activity.binding as PdfEditorBinding).commentLayout.root as CardView).visibility != View.VISIBLE) {
                if ((activity.binding as PdfEditorBinding).overlayLayout.visibility == View.GONE) {
                    val toolbar = (activity.binding as PdfEditorBinding).toolbar
                    if (toolbar.visibility == View.VISIBLE) {
                        activity.hideToolbar()
                        activity.hideBottomBar()
                        activity.setSystemUiVisible(false)
                    } else {
                        activity.showToolbar()
                        activity.showBottomBar()
                        activity.setSystemUiVisible(true)
                    }
                }
            } else {
                activity.hideCommentLayout()
            }
        }


        val clickX = e.x
        val clickY = e.y
        val pdfFile = view.pdfFile
        if (pdfFile != null) {
            // The tap is moved into document space by undoing the current offsets. pageAtOffset
            // then uses the Y value when p0 is set and the X value otherwise.
            val mappedX = -view.currentXOffset + clickX
            val mappedY = -view.currentYOffset + clickY
            val pageIndex = pdfFile.pageAtOffset(if (view.p0) mappedY else mappedX, view.zoom)
            val bounds = pdfFile.scaledPageSize(pageIndex, view.zoom)
            val startX: Int
            val startY: Int
            // The page origin uses pageOffset on the p0 axis and secondaryPageOffset on the other,
            // so the mapped link rects line up with mappedX and mappedY.
            if (view.p0) {
                startX = pdfFile.secondaryPageOffset(pageIndex, view.zoom).toInt()
                startY = pdfFile.pageOffset(pageIndex, view.zoom).toInt()
            } else {
                startY = pdfFile.secondaryPageOffset(pageIndex, view.zoom).toInt()
                startX = pdfFile.pageOffset(pageIndex, view.zoom).toInt()
            }

            val documentPage = pdfFile.documentPage(pageIndex)
            val pdfiumCore = pdfFile.pdfiumCore!!

            var tapEvent: LinkTapEvent? = null

            val linkIterator = pdfiumCore.d(pdfFile.pdfDocument(pageIndex), documentPage).iterator()
            while (linkIterator.hasNext()) {
                val link = linkIterator.next()
                val pageWidth = bounds.width.toInt()
                val pageHeight = bounds.height.toInt()
                val linkBounds = link.bounds
                val pageIndex2 = pdfFile.documentPage(pageIndex)
                val mappedRect = pdfiumCore.g(pdfFile.pdfDocument(pageIndex), pageIndex2, startX, startY, pageWidth, pageHeight, linkBounds)
                // sort() orders the rect's edges so left ≤ right and top ≤ bottom. Without it,
                // contains() would fail for rects whose edges come back reversed.
                mappedRect.sort()

                if (mappedRect.contains(mappedX, mappedY)) {
                    tapEvent = LinkTapEvent(clickX, clickY, mappedX, mappedY, mappedRect, link)
                    break
                }
            }

            val linkTapEvent = tapEvent
            // With no link under the tap, the tap becomes a plain performClick.
            if (linkTapEvent == null) {
                view.scrollHandle
                view.performClick()
                return true
            }

            // When k0 has no handler, the link is ignored but performClick still runs.
            val linkHandler = view.k0.target as PdfCallbacks?
            if (linkHandler != null) {
                val uri = linkTapEvent.link?.uri
                val destPage = linkTapEvent.link?.destPageIndex
                val targetView = linkHandler.target as PDFView
                // A non-empty URI takes precedence over a page destination. The intent starts only
                // if some app resolves it, so a URI no app can open does nothing.
                if (uri != null && uri.length != 0) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                    val context = targetView.context
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                } else if (destPage != null) {
                    targetView.l(destPage.toInt())
                }
            }
            view.performClick()
            return true
        }

        view.scrollHandle
        view.performClick()
        return true
    }

    /**
     * Returning false here leaves single-tap handling to onSingleTapConfirmed.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {

        return false
    }

    /**
     * Handles selection-handle drags and margin note taps itself, and passes everything else to
     * the detectors. Returning false while touchEnabled is false means the view ignores the whole
     * gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        val pdfView = callback as PDFView

        val clickX = event.x
        val clickY = event.y

        // Uses the same page-local mapping as onLongPress: subtract the V and W offsets, divide by
        // a0, then subtract the page's unscaled top.
        val offsetY = clickY - pdfView.W
        val page = pdfView.S!!.pageAtOffset(offsetY, pdfView.a0)
        val pageOffset = pdfView.S!!.unscaledPageOffset(page)

        val touchX = (clickX - pdfView.V) / pdfView.a0
        val touchY = (clickY - pdfView.W) / pdfView.a0 - pageOffset
        val touchPoint = PointF(touchX, touchY)

        val handleState = pdfView.G0
        val touchSlop = handleState.touchSlop
        // The point used for a handle drag sits above the finger so the finger does not hide the
        // handle. With touchSlop 8 and a touch at (100, 200), the start handle uses (100, 184) and
        // the end handle uses (92, 184). This when is an exhaustive expression, so it covers every
        // OverlayState value.
        val virtualPoint = when (handleState.state) {
            OverlayState.StartHandlePressed -> PointF(touchX, touchY - (2 * touchSlop))
            OverlayState.EndHandlePressed -> PointF(touchX - touchSlop, touchY - (2 * touchSlop))
            OverlayState.IDLE -> PointF(touchX, touchY - (3 * touchSlop))
        }

        val action = event.action
        var handled = false
        // action 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE. Any other action skips
        // straight to the detectors.
        if (action != 0) {
            if (action != 1) {
                // While a handle is held, each move redraws the selection. The dragged end follows
                // the lifted point and the other end stays fixed at currentPoint or anchorPoint.
                // Moves with no handle held go to the detectors.
                if (action == 2) {
                    when (handleState.state) {
                        OverlayState.StartHandlePressed -> {
                            pdfView.g(virtualPoint, handleState.currentPoint)
                            handled = true
                        }
                        OverlayState.EndHandlePressed -> {
                            pdfView.g(handleState.anchorPoint, virtualPoint)
                            handled = true
                        }
                        else -> {}
                    }
                }
            } else {
                // On release, the held handle gets one last update and the state goes back to
                // IDLE, so the next down starts fresh.
                when (handleState.state) {
                    OverlayState.StartHandlePressed -> {
                        pdfView.g(virtualPoint, handleState.currentPoint)
                        handleState.state = OverlayState.IDLE
                        handled = true
                    }
                    OverlayState.EndHandlePressed -> {
                        pdfView.g(handleState.anchorPoint, virtualPoint)
                        handleState.state = OverlayState.IDLE
                        handled = true
                    }
                    else -> {
                        // A tap (down and up close together) may hit note icons in the margin
                        val touchTarget = pdfView.M0
                        // A note tap counts only if the down point saved in M0 is within the
                        // CommonUtils distance of the up point. A drag that ends far away is not
                        // treated as a tap.
                        if (touchTarget != null && CommonUtils.isWithinDistance(touchTarget, 10.0f, touchPoint, 10.0f)) {
                            var pageIndex = pdfView.S!!.paginationOffset
                            pageIndex += page
                            val annotationModel = pdfView.K0
                            // Each Note on this pagination page is tested at a point: the icon's
                            // horizontal centre and the vertical middle of its first draw segment.
                            // It is collected when the touch falls within half the icon size of
                            // that point. Notes without segments are skipped.
                            val xMid = annotationModel.noteIconSize / 2 + annotationModel.noteIconLeft
                            val accessBar = PointF(xMid, 0.0f)
                            val collected = ArrayList<CommentModel>()
                            for (annotation in annotationModel.annotations) {
                                if (annotation.type == PdfAnnotationModel.Type.Note) {
                                    if (annotation.paginationPageIndex == pageIndex) {
                                        val segment = annotation.charDrawSegments.firstOrNull()
                                        if (segment != null) {
                                            accessBar.y = (segment.rect.top + segment.rect.bottom) / 2.0f
                                            if (CommonUtils.isWithinDistance(accessBar, 1.0f, touchPoint, annotationModel.noteIconSize / 2.0f)) {
                                                collected.add(annotation.asNote()!!)
                                            }
                                        }
                                    }
                                }
                            }
                            if (collected.isNotEmpty()) {
                                // At a0 of exactly 1 the notes are shown at once through d().
                                // Otherwise the view first animates back to 1 around its centre,
                                // and the DispatchTask carrying the notes is handed to that
                                // animation.
                                if (pdfView.a0 == 1.0f) {
                                    pdfView.d(collected)
                                } else {
                                    val task = DispatchTask(pdfView, 19, collected)
                                    pdfView.Q?.startZoomAnimation(
                                        (pdfView.width / 2).toFloat(),
                                        (pdfView.height / 2).toFloat(),
                                        pdfView.a0,
                                        1.0f,
                                        task
                                    )
                                }
                                handled = true
                            } else {
                                handled = false
                            }
                        } else {
                            handled = false
                        }
                    }
                }

                // This popup block runs on every ACTION_UP, including after handle releases and
                // note taps. It is skipped only when nothing is selected or R reports a scroll in
                // progress.
                val selectionModel = pdfView.H0
                val gestureHandler = pdfView.R
                if (selectionModel.hasTextSelected() && (gestureHandler == null || !gestureHandler.scrolling)) {
                    // The page comes from the stored pagination index minus paginationOffset,
                    // which reverses what onLongPress stored.
                    val pageIndex = selectionModel.currentSelectionPaginationIndex - pdfView.S!!.paginationOffset
                    val yOffsetBase = (pdfView.S!!.pageOffsets[pageIndex] as Number).toFloat()
                    val yAdjust = yOffsetBase * pdfView.a0 + pdfView.W
                    val sampleSelection = selectionModel.selections.firstOrNull()
                    if (sampleSelection != null) {
                        val bounds = sampleSelection
                        val xAnchor = bounds.rect.left * pdfView.a0 + pdfView.V
                        // The anchor is one rect height above the first selection's top, then
                        // scaled and offset into view space. For example, top 100, height 20, a0
                        // 2, page offset 500 and W -200 give 80 × 2 + (500 × 2 − 200) = 960.
                        val yAnchor = bounds.rect.top - bounds.rect.height()
                        val adjustedY = yAnchor * pdfView.a0 + yAdjust
                        val anchor = PointF(xAnchor, adjustedY)
                        val pdfViewOnSingleTap = pdfView.I0
                        if (pdfViewOnSingleTap != null) {
                            val host = pdfViewOnSingleTap.target as PDFReaderActivity
                            val helper = host.pdfHelper
                            if (helper != null) {
                                val anchorX = anchor.x
                                val anchorY = anchor.y
                                helper.selectionData = selectionModel
                                val popup = helper.popupWindow
                                // Show the selection action popup unless it is already visible
                                if (popup == null || !popup.isShowing) {
                                    val inflated = LayoutInflater.from(helper.context).inflate(2131558729, null)
                                    helper.popupView = inflated
                                    helper.primaryLayout = inflated?.findViewById<LinearLayoutCompat>(2131363320)
                                    helper.secondaryLayout = helper.popupView?.findViewById<LinearLayoutCompat>(2131362347)
                                    val firstAction = helper.popupView?.findViewById<AppCompatTextView>(2131364191)
                                    val secondAction = helper.popupView?.findViewById<AppCompatTextView>(2131364196)
                                    val thirdAction = helper.popupView?.findViewById<AppCompatTextView>(2131364201)
                                    firstAction?.setOnClickListener(helper)
                                    secondAction?.setOnClickListener(helper)
                                    thirdAction?.setOnClickListener(helper)
                                    // -2 is WRAP_CONTENT, so the popup sizes itself to its
                                    // inflated layout.
                                    val newPopup = PopupWindow(helper.popupView, -2, -2)
                                    helper.popupWindow = newPopup
                                    val popupHeight = helper.popupHeight
                                    // The popup is placed 1.2 popup heights above the anchor. If
                                    // that is zero or less, it uses +1.2 heights instead. For
                                    // example, with height 100, anchor 960 gives 840 and anchor 50
                                    // gives 120.
                                    var popupOffsetY = anchorY - popupHeight * 1.2
                                    if (popupOffsetY <= 0.0) {
                                        popupOffsetY = popupHeight.toFloat() * 1.2
                                    }
                                    newPopup.showAsDropDown(helper.pdfView, anchorX.roundToInt(), popupOffsetY.roundToInt())
                                }
                            }
                        }
                    }
                } else {
                    // With nothing selected, e() runs. While a scroll is in progress, an existing
                    // selection is left as it is.
                    if (!selectionModel.hasTextSelected()) {
                        pdfView.e()
                    }
                }
                if (handled) {
                    return true
                }
            }
        } else {
            // Every down is saved in M0 so the ACTION_UP branch can check whether the gesture was
            // a tap.
            pdfView.M0 = touchPoint
            val downTapHandle = handleState.startPoint
            val handlePosX = downTapHandle.x
            val handlePosY = downTapHandle.y
            val deltaX = touchX - handlePosX
            val deltaY = touchY - handlePosY
            val distance = sqrt((deltaY * deltaY + deltaX * deltaX).toDouble()).toFloat()
            // A down within two touch slops of the start handle grabs it. The end handle is tested
            // only if the start handle missed, so the start handle wins when both are close. A
            // handled down never reaches the detectors, so a handle drag cannot also scroll the
            // page.
            if (distance <= touchSlop + touchSlop) {
                handleState.state = OverlayState.StartHandlePressed
                handled = true
            } else {
                val secondHandlePos = handleState.endPoint
                val endHandleX = secondHandlePos.x
                val endHandleY = secondHandlePos.y
                val endDeltaX = touchX - endHandleX
                val endDeltaY = touchY - endHandleY
                val endDistance = sqrt((endDeltaY * endDeltaY + endDeltaX * endDeltaX).toDouble()).toFloat()
                handled = if (endDistance <= touchSlop + touchSlop) {
                    handleState.state = OverlayState.EndHandlePressed
                    true
                } else {
                    false
                }
            }
        }

        if (handled) {
            return true
        }

        // Both detectors always see the event, because both results are stored before they are
        // combined, and the scale detector is fed first.
        val scaleResult = scaleDetector.onTouchEvent(event)
        val gestureResult = gestureDetector.onTouchEvent(event)
        val moving = gestureResult || scaleResult
        // At the end of a drag, n() runs. p() runs only if no fling or page snap started, so p()
        // does not interrupt a running fling or snap.
        if (event.action == 1 && scrolling) {
            scrolling = false
            val view = this.pdfView
            view.n()
            view.scrollHandle

            val s = this.scrollState
            val isIdle = !s.flinging && !s.pageFlinging
            if (isIdle) {
                view.p()
            }
        }

        // The result reports whether either detector consumed the event. For ACTION_DOWN, onDown
        // returns true, which keeps the rest of the gesture coming here.
        return moving
    }
}
