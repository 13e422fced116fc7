/*
 * Extends GridLayoutManager so that, after the inherited p0 runs, when state.b() and G() both
 * return 1, the child from F(0) is placed again at an offset computed from Z and the right
 * padding.
 */
package in.quaralix.prep.utils;

import F1.e0;

import androidx.recyclerview.widget.RecyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.b_2;

public class RightAlignedGridLayoutManager extends GridLayoutManager {

    public RightAlignedGridLayoutManager(int spanCount, int orientation, boolean reverseLayout) {
        super(spanCount, orientation, reverseLayout);
    }

    public RightAlignedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void p0(e0 recycler, RecyclerView.State state) {
        super.p0(recycler, state); // Perform default layout first

        if (state.b() == 1 && G() == 1) {
            View child = F(0);
            if (child != null) {
                // Align the single child to the right
                int childWidth = b_2.N(child);
                // The left edge is Z minus the value b_2.N gives for the child, minus the right
                // padding, and the top is the top padding. Example: Z 1080, width 300 and padding
                // 16 give a left of 764 and a right of 1064.
                int rightOffset = Z - childWidth - getPaddingRight();
                int topOffset = getPaddingTop();
                b_2.Y(child, rightOffset, topOffset, rightOffset + childWidth, topOffset + b_2.M(child));
            }
        }
    }
}
