/*
 * LinearSnapHelper variant that snaps items to the start edge of the list rather than its center.
 * findSnapView chooses the item to settle on, and calculateDistanceToFinalSnap gives how far to
 * scroll so that the item's decorated start meets the padded start edge. The horizontal and
 * vertical OrientationHelpers are created on first use and cached in the two fields for both
 * methods.
 */
package app.config;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;

public final class SnapToCenterHelper extends LinearSnapHelper {
    public OrientationHelper verticalHelper;
    public OrientationHelper horizontalHelper;

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View view) {
        int[] distances = new int[2];
        // An axis is measured only if the layout manager scrolls along it; otherwise its entry
        // stays 0, so a vertical list yields {0, y}.
        if (layoutManager.canScrollHorizontally()) {
            if (this.horizontalHelper == null) {
                this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper helper = this.horizontalHelper;
            // An item whose decorated start is 120 with 16 of padding yields 104; a partly hidden
            // item at -40 yields -56.
            distances[0] = helper.getDecoratedStart(view) - helper.getStartAfterPadding();
        } else {
            distances[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            OrientationHelper helper2 = this.verticalHelper;
            distances[1] = helper2.getDecoratedStart(view) - helper2.getStartAfterPadding();
        } else {
            distances[1] = 0;
        }
        return distances;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Other layout managers fall back to LinearSnapHelper's own center-based choice.
        if (layoutManager instanceof LinearLayoutManager) {
            // A manager that scrolls both ways uses only the horizontal helper.
            if (layoutManager.canScrollHorizontally()) {
                if (this.horizontalHelper == null) {
                    this.horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return findStartSnapView(layoutManager, this.horizontalHelper);
            }
            if (this.verticalHelper == null) {
                this.verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            return findStartSnapView(layoutManager, this.verticalHelper);
        }
        return super.findSnapView(layoutManager);
    }

    // Snaps to the first visible item, or to the next one when less than half of it is shown
    public final View findStartSnapView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            // Null means no snap: nothing is visible, or the last item is fully shown, so no item
            // is pulled to the start once the end of the list is in view.
            if (firstPosition == -1 || isLastItem) {
                return null;
            }
            View child = layoutManager.findViewByPosition(firstPosition);
            // An item 300 tall whose end sits at 180 is kept, since 180 is at least 150; with its
            // end at 100, the next position is chosen instead.
            if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
                return child;
            }
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }
            return layoutManager.findViewByPosition(firstPosition + 1);
        }
        return super.findSnapView(layoutManager);
    }
}
