/*
 * Extends the app bar behavior so that, after the normal pre-scroll handling, a non-touch nested
 * scroll is stopped once the app bar is already fully expanded or fully collapsed in the scroll
 * direction.
 */
package in.quaralix.prep.utils;

import androidx.core.view.NestedScrollingChild2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior(Context c, AttributeSet a) {
        super(c, a);
    }

    public FixAppBarLayoutBehavior() {
        super();
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, consumed, type);
        // Runs after super, so getTopAndBottomOffset reflects any offset change the inherited
        // handling made.
        stopNestedFlingAtEdge(dyConsumed, child, target, type);
    }

    public void p(View child, View target, int dxConsumed, int dyConsumed, int type) {
        // Casts child, so a View that is not an AppBarLayout throws ClassCastException.
        stopNestedFlingAtEdge(dyConsumed, (AppBarLayout) child, target, type);
    }


    public void stopNestedFlingAtEdge(int dyConsumed, AppBarLayout child, View target, int type) {
        boolean stopFling;
        // Type 1 is a non-touch (fling) scroll.
        if (type == 1) {
            int vOffset = getTopAndBottomOffset();
            // Offset 0 is fully expanded and minus the total scroll range is fully collapsed.
            // Example: with a range of 200, a negative delta at offset 0 or a positive delta at
            // offset -200 stops the fling; at offset -80 it continues.
            stopFling = ((dyConsumed < 0) && (vOffset == 0)) || ((dyConsumed > 0) && (vOffset == -child.getTotalScrollRange()));
            // Only nested-scrolling children can be told to stop; any other target keeps flinging.
            if (stopFling && target instanceof NestedScrollingChild2) {
                ((NestedScrollingChild2) target).stopNestedScroll(1);
            }
        }
    }
}
