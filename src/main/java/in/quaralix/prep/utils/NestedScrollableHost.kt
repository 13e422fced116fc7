package `in`.quaralix.prep.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * A custom [FrameLayout] that resolves nested scrolling conflicts between
 * a [ViewPager2] and its scrollable child views (RecyclerView, NestedScrollView, etc.).
 *
 * ### What it does
 *  - Watches touch events going down through the layout.
 *  - Decides whether the [ViewPager2] may intercept them or the child
 *    handles them (so the content scrolls normally).
 *
 * ### When to use it
 * Use this whenever a [ViewPager2] has a scrollable child inside it.
 * Typically you will put this **inside each page** of the [ViewPager2].
 */
class NestedScrollableHost : FrameLayout {

    /** The single child view (e.g. a RecyclerView). */
    private val child: View?
        get() = if (childCount > 0) getChildAt(0) else null

    /** Platform touch slop — small threshold used to detect intentional movement. */
    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    // Last-recorded touch-down position, used to measure movement delta
    var initialX = 0f
    var initialY = 0f

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    /**
     * Returns **true** if [child] can still scroll in the direction defined by
     * ([orientation], [delta]). Returns **false** if it is at the end of its
     * scroll range in that direction or there is no child.
     *
     * @param orientation [ViewPager2.ORIENTATION_HORIZONTAL] or
     *                    [ViewPager2.ORIENTATION_VERTICAL]
     * @param delta       movement along the axis; its sign picks the direction
     */
    fun canChildScroll(@ViewPager2.Orientation orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving in the positive direction uncovers content
        // in the negative direction. A delta of zero gives direction 0.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // With no child, this returns false, so the host never claims the gesture.
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) ?: false
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Decides who owns the gesture when the child can scroll along the parent
     * [ViewPager2]'s axis. The event itself is always passed on to
     * [FrameLayout.onInterceptTouchEvent]; ownership is steered through
     * requestDisallowInterceptTouchEvent on the parent:
     *
     *  - On [MotionEvent.ACTION_DOWN] the start point is recorded and the
     *    parent is asked not to intercept.
     *  - On [MotionEvent.ACTION_MOVE], once the movement passes the touch slop,
     *    a gesture across the pager's axis is released to the parent; a gesture
     *    along it stays with the child while the child can still scroll that
     *    way, otherwise the parent may take it.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Without a ViewPager2 ancestor nothing is arbitrated, and default interception applies.
        val parentViewPager = parentViewPager ?: return super.onInterceptTouchEvent(e)

        val orientation = parentViewPager.orientation

        // Nothing to arbitrate when the child cannot scroll along the pager's
        // axis in either direction.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }

        when (e.action) {
            // ── Stage 1: Touch start ──────────────────────────────────────────
            // Remember where the gesture started and keep the parent from
            // intercepting for now.
            MotionEvent.ACTION_DOWN -> {
                initialX = e.x
                initialY = e.y
                // Every gesture starts owned by the child; the later ACTION_MOVE may hand it back
                // to the parent.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            // ── Stage 2: Finger moving — direction decision ───────────────────
            MotionEvent.ACTION_MOVE -> {
                // Work out how far the finger has travelled on each axis
                val dx = e.x - initialX
                val dy = e.y - initialY

                // Whether the parent ViewPager2 pages horizontally
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                // Movement along the pager's axis counts half, so it only wins
                // when it clearly dominates.
                val scaledDx = if (isVpHorizontal) abs(dx) * .5f else abs(dx).toFloat()
                val scaledDy = if (isVpHorizontal) abs(dy).toFloat() else abs(dy) * .5f

                // Only care once the user has moved past the platform's touch
                // slop (prevents false positives from micro-movements during
                // finger-down).
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Across the pager's axis means vertical for a horizontal pager and horizontal
                    // for a vertical pager. Ties count as along the axis.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        // Gesture runs across the pager's axis: let the parent
                        // intercept it.
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Gesture runs along the pager's axis: keep it for the
                        // child while it can still scroll that way.
                        if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // Child is at its edge — let the parent claim the
                            // gesture for ViewPager page switching.
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        // Always delegates to super, so this host does not intercept the event itself.
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Finds the nearest ancestor [ViewPager2] by walking up the view hierarchy.
     */
    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the hierarchy until it reaches a ViewPager2 or runs out of View ancestors.
            // It is recomputed on every touch event.
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }
}
