package `in`.quaralix.prep.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.scroll.ScrollDispatcher
import views.CustomViewListener

/**
 * A horizontal list that, once a scroll ends, brings the child nearest its centre to the centre
 * and reports it as selected (the podcast speed picker). The scroll listener (ScrollDispatcher's
 * delayed-snap kind) drives [snapPending] and [isSettling]. Every row can reach the centre when the
 * layout gives the list side padding of half its width less half a row (and clipToPadding false).
 */
class SnappingRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    var snapPending = false
    var isSettling = false

    /** The scroll state last reported to the snapping listener. */
    var lastScrollState = RecyclerView.SCROLL_STATE_IDLE
    private var pendingView: View? = null
    private var listener: CustomViewListener? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        addOnScrollListener(ScrollDispatcher(this, ScrollDispatcher.KIND_SNAP_DELAYED))
    }

    fun setOnViewSelectedListener(listener: CustomViewListener?) {
        this.listener = listener
    }

    /**
     * Keeps the child whose centre is nearest the list's centre as the pending snap target, without
     * scrolling: called on every scroll step, so the snap itself waits for the scroll to settle (idle).
     * While the list scrolls it is reported as selected, so a scroll that ends centred with no snap
     * (the opening scroll to the current speed) leaves that row chosen; the step a layout reports at
     * rest is not a choice.
     */
    fun markNearest() {
        var nearest: View? = null
        var best = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val d = distanceFrom(child)
            if (d < best) {
                best = d
                nearest = child
            }
        }
        pendingView = nearest
        val position = if (nearest == null) NO_POSITION else getChildAdapterPosition(nearest)
        if (position != NO_POSITION && scrollState != SCROLL_STATE_IDLE) listener?.onViewSelected(nearest!!, position)
    }

    /** Scrolls [view] to the centre, keeps it as the pending snap target and reports it. */
    fun smoothScrollToView(view: View?) {
        if (view == null) return
        pendingView = view
        smoothScrollBy(centreOffset(view), 0)
        val position = getChildAdapterPosition(view)
        if (position != NO_POSITION) listener?.onViewSelected(view, position)
    }

    /** How far, in pixels, [view]'s centre is from the list's centre. */
    fun distanceFrom(view: View): Int = Math.abs(centreOffset(view))

    private fun centreOffset(view: View): Int =
        (view.left + view.right) / 2 - width / 2

    companion object {
        @JvmStatic
        fun pendingSnapView(list: SnappingRecyclerView): View? = list.pendingView

        @JvmStatic
        fun clearSnapState(list: SnappingRecyclerView) {
            list.pendingView = null
        }
    }
}
