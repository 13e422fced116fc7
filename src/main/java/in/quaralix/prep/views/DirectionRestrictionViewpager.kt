/*
 * Decides, one touch event at a time, whether this ViewPager may act on a swipe, and only then
 * passes the event to ViewPager's own handling. With setSwipeCallback(true), isSwipeAllowed
 * measures each single-finger move from its down point and calls swipeListener's
 * checkTestCompletion for long moves that are not vertical. It also refuses moves in the direction
 * excluded by setAllowedSwipeDirection. When a restricted gesture goes wrong or ViewPager throws,
 * scrollToAdjacentPages jumps to a neighbouring page and back, with the read flag cleared during
 * the jumps.
 */
package `in`.quaralix.prep.views

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import app.dispatch4.TaggedDelegate
import geometry.AngleRange
import app.views.custom.DragEdge
import app.views.custom.SwipeDirection

open class DirectionRestrictionViewpager(context: Context, attrs: AttributeSet?) :
    ViewPager(context, attrs) {
    /**
     * ALL passes every event and NONE refuses every event. LEFT refuses moves whose x goes left of
     * the down point, and RIGHT refuses moves that go right of it.
     */
    private var allowedSwipeDirection: DragEdge = DragEdge.ALL
    private var swipeStartX = 0f
    private var swipeProgress = 0f
    var swipeEnabled: Boolean = true
    private var mStartDragX = 0f
    private var holdTap: Point = Point(0, 0)
    var swipeListener: TaggedDelegate? = null
    private var directionCheckEnabled = false
    /**
     * Pixels from holdTap that a move must exceed before its angle is checked. A move of 70 or
     * less counts as not horizontal.
     */
    private val minSwipeDistance = 70

    private var allowEdgeSwipe = false

    /**
     * False only while scrollToAdjacentPages is calling setCurrentItem, so page listeners that
     * read getSessionReadStatus() can tell those jumps from user swipes.
     */
    private var mSessionReadStatus = true

    /** The furthest page the test has shown; the speed test moves past it section by section. */
    var lastViewedPosition = -1

    final override fun addOnPageChangeListener(listener: ViewPager.OnPageChangeListener) {
        super.addOnPageChangeListener(listener)
        mSessionReadStatus = true
    }

    /** Shows page [item], scrolling to it when [smooth]. */
    fun moveToItem(item: Int, smooth: Boolean) {
        setCurrentItem(item, smooth)
    }

    fun getSessionReadStatus(): Boolean {
        return mSessionReadStatus
    }


    final override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        try {
            if (!swipeEnabled || !isSwipeAllowed(event)) {
                return false
            }

            return super.onInterceptTouchEvent(event)
        } catch (exception: Exception) {
            // Page 0 has no previous page, so recovery there steps forward and back without
            // animation. Any other page steps back and forward, animated.
            if (currentItem == 0)
                scrollToAdjacentPages(false, true)
            else
                scrollToAdjacentPages(true, false)
        }

        return false
    }

    final override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!swipeEnabled)
            return false
        try {
            if (!(event.pointerCount == 1 && isSwipeAllowed(event))) {
                return false
            }

            return super.onTouchEvent(event)
        } catch (exception: Exception) {
            exception.printStackTrace()

            if (currentItem == 0)
                scrollToAdjacentPages(false, true)
            else
                scrollToAdjacentPages(true, false)
        }

        return false
    }

    fun setAllowedSwipeDirection(direction: DragEdge) {
        allowedSwipeDirection = direction
    }

    fun setSwipeCallback(listener: Boolean) {
        directionCheckEnabled = listener
    }

    /**
     * Returns true to let ViewPager handle the event. It also updates the gesture fields, may
     * notify swipeListener and may call scrollToAdjacentPages, and each of the two touch methods
     * that calls it repeats those effects.
     */
    private fun isSwipeAllowed(event: MotionEvent): Boolean {
        if (event.pointerCount != 1)
            return false

        if (event.action == MotionEvent.ACTION_DOWN) {
            mStartDragX = event.x
        }
        if (directionCheckEnabled) {
            //Calculate the angle of the swipe.
            var currentPolarPoint: Point
            // The listener is only notified for a move longer than the minimum distance that is not vertical
            var horizontalMove = true
            val action = event.actionMasked
            if (action == MotionEvent.ACTION_DOWN) {
                holdTap = Point(event.x.toInt(), event.y.toInt())
                currentPolarPoint = holdTap
                holdTap = Point(holdTap)
            } else if (action == MotionEvent.ACTION_UP) {
                currentPolarPoint = Point(event.x.toInt(), event.y.toInt())
                holdTap = Point(0, 0)
            } else {
                currentPolarPoint = Point(event.x.toInt(), event.y.toInt())
                val xDiff = Math.pow((currentPolarPoint.x - holdTap.x).toDouble(), 2.0)
                val yDiff = Math.pow((holdTap.y - currentPolarPoint.y).toDouble(), 2.0)
                val distance = Math.sqrt(xDiff + yDiff)
                val distance2 =
                    Math.hypot((holdTap.x - currentPolarPoint.x).toDouble(), (holdTap.y - currentPolarPoint.y).toDouble())
                // Example: a down at (100, 200) and a move to (180, 210) gives hypot(80, 10) ≈
                // 80.6, which is over 70, so the angle decides. A move to (150, 210) gives about
                // 51 and is not counted.
                if (distance2 > minSwipeDistance) {
                    val swipedDirection = computeSwipeDirection(
                        holdTap.x.toFloat(),
                        holdTap.y.toFloat(),
                        currentPolarPoint.x.toFloat(),
                        currentPolarPoint.y.toFloat()
                    )
                    //a vertical swipe skips the listener
                    if (swipedDirection == SwipeDirection.up || swipedDirection == SwipeDirection.down) {
                        horizontalMove = false
                    }
                } else {
                    horizontalMove = false
                }
            }


            if (horizontalMove && event.action == MotionEvent.ACTION_MOVE) {
                val deltaX: Float
                deltaX = event.x - mStartDragX
                // On page 0, every counted move notifies the listener unless isCanScrollBack is
                // set. On later pages, only moves whose x is at or left of the down point notify
                // it.
                if (currentItem == 0) {
                    if (!allowEdgeSwipe)
                    swipeListener?.checkTestCompletion()
                } else { // Check if swiping right
                    if ((deltaX > 0)) {
                    } else {
                        swipeListener?.checkTestCompletion()
                    }
                }
            }
        }

        //Swipe direction check is below
        if (allowedSwipeDirection == DragEdge.ALL) {
            return true
        }

        if (allowedSwipeDirection === DragEdge.NONE)
            return false

        if (event.action == MotionEvent.ACTION_DOWN) {
            swipeStartX = event.x
            swipeProgress = 1f
            return true
        } else if (event.action != MotionEvent.ACTION_MOVE && currentItem == 0) {
            return allowEdgeSwipe
        } else if (event.action == MotionEvent.ACTION_MOVE) {

            try {
                val deltaX = event.x - swipeStartX

                // Example with RIGHT: a down at x 300 and a move to x 340 gives deltaX 40, so the
                // move is refused and swipeProgress becomes 0. A move to x 260 passes.
                if (deltaX > 0 && allowedSwipeDirection == DragEdge.RIGHT) {
                    swipeProgress = 0f
                    return false
                } else if (deltaX < 0 && allowedSwipeDirection == DragEdge.LEFT) {
                    swipeProgress = 0f
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // swipeProgress is 0 before the first down, and from a refused move until the next down.
        // Every later event in that gesture that is not refused earlier ends here with an animated
        // jump to a neighbouring page and back, next page first on page 0.
        if (swipeProgress == 0f) {
            scrollToAdjacentPages(true, currentItem == 0)
            return false
        }
        try {
            val adapter = adapter
            // Under LEFT or RIGHT, every non-down event on the last page is refused here. A count
            // of 0 passes, and a null adapter throws inside the try, so that event also passes.
            if (adapter!!.count != 0) {
                if (adapter.count - 1 == currentItem)
                    return false
            }
        } catch (e: Exception) {
        }
        return true
    }

    private fun computeSwipeDirection(fromDegree: Float, fromCycle: Float, toDegree: Float, toCycle: Float): SwipeDirection? {
        val startingAngle = Math.atan2((fromCycle - toCycle).toDouble(), (toDegree - fromDegree).toDouble())
        // Maps atan2's (-180°, 180°] range into [0°, 360°), because the two +180 steps add a full
        // turn that % 360 removes. The y difference is start minus end, so an upward finger gives
        // 90: (90 + 180 + 180) % 360 = 90, which is up. A leftward finger gives 180, which matches
        // no listed sector and so becomes left.
        val computedDegree = ((startingAngle + Math.PI) * 180 / Math.PI + 180) % 360
        return if (AngleRange.isInRange(
                computedDegree,
                45f,
                135f
            )
        ) SwipeDirection.up else (if ((AngleRange.isInRange(
                computedDegree, 0f, 45f
            ) || AngleRange.isInRange(computedDegree, 315f, 360f)
                )
        ) SwipeDirection.right else (if (AngleRange.isInRange(
                computedDegree,
                225f,
                315f
            )
        ) SwipeDirection.down else SwipeDirection.left))
    }

    //Steps to the neighbouring pages and back, then marks the session as read
    fun scrollToAdjacentPages(animate: Boolean, fromPointer: Boolean) {
        // Example from page 3: true moves to 4 and then back to 3, and false moves to 2 and then
        // back to 3.
        if (fromPointer) {
            mSessionReadStatus = false
            setCurrentItem(currentItem + 1, animate)
            mSessionReadStatus = false
            setCurrentItem(currentItem - 1, animate)
            mSessionReadStatus = true
        } else {
            mSessionReadStatus = false
            setCurrentItem(currentItem - 1, animate)
            mSessionReadStatus = false
            setCurrentItem(currentItem + 1, animate)
            mSessionReadStatus = true
        }
    }

    /** Whether touches other than down/move pass on page 0 (the speed test's practice toggle sets it). */
    var isCanScrollBack: Boolean
        get() = allowEdgeSwipe
        set(value) {
            allowEdgeSwipe = value
        }

    /** The practice toggle's name for [scrollToAdjacentPages]. */
    fun handleNavigation(animate: Boolean, fromPointer: Boolean) = scrollToAdjacentPages(animate, fromPointer)
}
