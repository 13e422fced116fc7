/*
 * List decoration that pads every item by a fixed size on all four sides. It then draws the
 * theme's listDivider drawable over the list: a bar under each child and a strip to its right.
 */
package app.config;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public static final int[] ATTRS = {android.R.attr.listDivider};
    public final Drawable divider;
    public final int dividerSize;

    public ListDividerDecoration(Context context) {
        // The styled attributes are read once and recycled. dividerSize is a dimension resource
        // converted to pixels.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        this.divider = a.getDrawable(0);
        a.recycle();
        this.dividerSize = context.getResources().getDimensionPixelSize(2131165298);
    }

    @Override // app.scroll.ItemDecorationBase
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int i = this.dividerSize;
        outRect.set(i, i, i, i);
    }

    @Override // app.scroll.ItemDecorationBase
    public final void onDrawOver(Canvas c, RecyclerView parent) {
        int childCount;
        if (parent.getChildCount() != 0) {
            int i = 0;
            // Each bar spans from the child's left margin edge minus dividerSize to its right
            // margin edge plus dividerSize, and starts dividerSize below the bottom margin. For
            // example, left 100, right 300, bottom 200, no margins, size 8 and a drawable height
            // of 2 give bounds 92, 208, 308, 210.
            for (int childCount2 = parent.getChildCount(); i < childCount2; childCount2 = childCount) {
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                int left = (child.getLeft() - params.leftMargin) - this.dividerSize;
                int right = child.getRight() + params.rightMargin + this.dividerSize;
                int top = child.getBottom() + params.bottomMargin + this.dividerSize;
                int bottom = this.divider.getIntrinsicHeight() + top;
                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
                childCount = childCount2;
                i++;
            }
        }
        int childCount3 = parent.getChildCount();
        // Each strip starts dividerSize past the right margin edge and is the drawable's intrinsic
        // width wide. It runs from dividerSize above the child's top to dividerSize below its
        // bottom.
        for (int i2 = 0; i2 < childCount3; i2++) {
            View child2 = parent.getChildAt(i2);
            RecyclerView.LayoutParams params2 = (RecyclerView.LayoutParams) child2.getLayoutParams();
            int right2 = child2.getRight() + params2.rightMargin + this.dividerSize;
            int bottom2 = this.divider.getIntrinsicWidth() + right2;
            int top2 = (child2.getTop() - params2.topMargin) - this.dividerSize;
            int bottom3 = child2.getBottom() + params2.bottomMargin + this.dividerSize;
            this.divider.setBounds(right2, top2, bottom2, bottom3);
            this.divider.draw(c);
        }
    }
}
