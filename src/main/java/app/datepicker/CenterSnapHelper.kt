/*
 * Snap helper for a LinearLayoutManager list that settles the scroll on one child and lines up
 * that child's leading edge with the list's start padding. RecyclerView asks findSnapView which
 * child to settle on. The one-argument override picks a horizontal or vertical OrientationHelper
 * from the scroll direction and passes it to the two-argument version, which chooses between the
 * first visible child and the next one. calculateDistanceToFinalSnap then returns the scroll still
 * needed, in pixels, on each axis.
 */
package app.datepicker

import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CenterSnapHelper : LinearSnapHelper() {
    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    /**
     * Returns {dx, dy}: the child's decorated left (or top), less its leading margin and the
     * list's leading padding, so scrolling by that amount puts the child's margin edge on the
     * padding edge. For example, decorated top 130, top margin 10 and padding 20 give dy 100. An
     * axis the layout manager cannot scroll gets 0.
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            Rect()
            val params = targetView.layoutParams as RecyclerView.LayoutParams
            out[0] = layoutManager.getDecoratedLeft(targetView) - params.leftMargin - layoutManager.paddingLeft
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            Rect()
            val params = targetView.layoutParams as RecyclerView.LayoutParams
            out[1] = layoutManager.getDecoratedTop(targetView) - params.topMargin - layoutManager.paddingTop
        } else {
            out[1] = 0
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) findSnapView(
                layoutManager,
                OrientationHelper.createHorizontalHelper(layoutManager)
            ) else findSnapView(layoutManager, OrientationHelper.createVerticalHelper(layoutManager))
        } else super.findSnapView(layoutManager)
    }

    /**
     * Snaps to the first visible child when at least half of it is shown,
     * otherwise to the child after it; nothing once the last item is reached.
     */
    fun findSnapView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper): View? {
        if (layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        }
        // -1 means no child is laid out, so there is nothing to snap to.
        val firstVisibleChildPosition: Int = layoutManager.findFirstVisibleItemPosition()
        val lastItem: Boolean =
            layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
        return if (firstVisibleChildPosition == -1 || lastItem) {
            null
        } else {
            val firstChild = layoutManager.findViewByPosition(firstVisibleChildPosition)
            // getDecoratedEnd is where the child's far edge sits, so the first child is kept while
            // at least half of it is still on screen. With a 100px child, an end at 60 keeps it
            // and an end at 40 moves on to the next position. The end > 0 test rules out a child
            // whose far edge is at or before the start, as with a zero-size child.
            if (helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2 && helper.getDecoratedEnd(firstChild) > 0
            ) {
                firstChild
            } else {
                // findViewByPosition returns null when the next position is not laid out, and then
                // no snap happens.
                if (layoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.itemCount - 1) layoutManager.findViewByPosition(
                    firstVisibleChildPosition + 1
                ) else null
            }
        }
    }
}
