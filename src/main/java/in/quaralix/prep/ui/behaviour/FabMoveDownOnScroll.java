/*
 * Hides a floating action button while content scrolls one way and brings it back when it scrolls
 * the other, as a CoordinatorLayout behavior. onStartNestedScroll decides whether the coordinator
 * forwards later scroll events to this behavior. onNestedScroll then starts a linear translation
 * animation on the button for each nonzero scroll step.
 */
package in.quaralix.prep.ui.behaviour;

import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FabMoveDownOnScroll extends FloatingActionButton.Behavior {
    /**
     * CoordinatorLayout creates behaviors named in layout XML through this two-argument
     * constructor, so it has to stay even though it keeps nothing.
     */
    public FabMoveDownOnScroll(Context context, AttributeSet attributeSet) {
    }

    // Slides the button out past its bottom margin on a positive scroll and back on a negative one
    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton view, View view2, int i2, int i, int i3, int i4, int i5, int[] consumed) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) view;
        // i sits in the consumed vertical distance slot of the library signature; a zero value
        // starts no animation and leaves the button where it is.
        if (i > 0) {
            // Moves the button fully below its bottom edge: a 16 px margin and a 56 px tall button
            // give a translation of 72.
            float translationY = ((float) (((LayoutParams) floatingActionButton.getLayoutParams()).bottomMargin + floatingActionButton.getHeight())) + 0.0f;
            floatingActionButton.animate().translationY(translationY).setInterpolator(new LinearInterpolator()).start();
        } else if (i < 0) {
            floatingActionButton.animate().translationY(0.0f).setInterpolator(new LinearInterpolator()).start();
        }
    }

    // Only reacts when the scroll axis value is 2
    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton view, View view1, View view2, int i, int i2) {
        FloatingActionButton floatingActionButton = (FloatingActionButton) view;
        // Because this is an equality test, an axes mask with any other bit set also returns
        // false, and the scroll callbacks then never reach this behavior.
        return i == 2;
    }
}
