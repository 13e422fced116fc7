/*
 * Item decoration for a grid RecyclerView that reserves gaps between columns and rows, sized from
 * two drawables, and paints them. It draws vertical strips after the first row's cells and
 * horizontal bars under rows. spanCount must be positive because both methods divide by it.
 */
package app.config;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable horizontalDivider;
    public final int spanCount;
    public final Drawable verticalDivider;

    public GridDividerDecoration(Drawable horizontal, Drawable vertical, int spanCount) {
        this.horizontalDivider = horizontal;
        this.verticalDivider = vertical;
        this.spanCount = spanCount;
    }

    @Override // app.scroll.ItemDecorationBase
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getClass();
        // Cells outside the first column get a left gap as wide as horizontalDivider, and cells
        // past the first row get a top gap as tall as verticalDivider. With spanCount 3, position
        // 0 gets neither, position 2 only a left gap, and position 4 both.
        if (parent.getChildAdapterPosition(view) % this.spanCount != 0) {
            outRect.left = this.horizontalDivider.getIntrinsicWidth();
        }
        if (parent.getChildAdapterPosition(view) >= this.spanCount) {
            outRect.top = this.verticalDivider.getIntrinsicHeight();
        }
    }

    @Override // app.scroll.ItemDecorationBase
    public final void onDraw(Canvas c, RecyclerView parent) {
        try {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();
            // Draws a full-height strip to the right of each of the first spanCount children. With
            // fewer children, getChildAt returns null, and the catch ends this loop without
            // skipping the row bars below.
            for (int i = 0; i < this.spanCount; i++) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int right = child.getRight() + params.rightMargin;
                int leftWithMargin = this.horizontalDivider.getIntrinsicWidth() + right;
                this.horizontalDivider.setBounds(right, top, leftWithMargin, bottom);
                this.horizontalDivider.draw(c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int left = parent.getPaddingLeft();
        int right2 = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        int rem = childCount % this.spanCount;
        int row = childCount / this.spanCount;
        // Bar count with span 3: seven children give 2 bars, under children 0 and 3, while six
        // children give 1 bar, so no bar follows a full last row.
        int nbElems = rem == 0 ? row - 1 : row;
        for (int i2 = 0; i2 < nbElems; i2++) {
            View child2 = parent.getChildAt(this.spanCount * i2);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child2.getLayoutParams();
            int top2 = child2.getBottom() + layoutParams.bottomMargin;
            int bottom2 = this.verticalDivider.getIntrinsicHeight() + top2;
            this.verticalDivider.setBounds(left, top2, right2, bottom2);
            this.verticalDivider.draw(c);
        }
    }
}
