/*
 * Base class with no-op defaults for a behavior attached to a CoordinatorLayout child through
 * FabLayoutParams; subclasses override only the hooks they need. Every boolean hook returns false,
 * and restore ignores what it is given. The one method with a body, onNestedScroll, folds the
 * reported amounts into the caller's array and then calls onNestedScrollAccepted, so a subclass
 * overriding only the latter still sees nested scrolls.
 */
package app.layout.behavior;

import android.graphics.Rect;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DependentViewBehavior {
    /**
     * FabLayoutParams calls this whenever this behavior becomes the attached one, from setBehavior
     * or after XML inflation.
     */
    public void attachToParams(FabLayoutParams fabLayoutParams) {
    }

    public boolean acceptRectInset(Rect rect, View view) {
        return false;
    }

    public boolean blocksInteraction(View view) {
        return false;
    }

    public void onDependentChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
    }

    /**
     * Returns the shared empty saved-state marker, so nothing is kept unless a subclass overrides
     * both this and onRestoreState.
     */
    public Parcelable onSaveState(View view) {
        return View.BaseSavedState.EMPTY_STATE;
    }

    public void onNestedScrollAccepted(View view, View view2, int i, int i7, int i8) {
    }

    public boolean onNestedStartCheck(CoordinatorLayout coordinatorLayout, View view, int i, int i7, int i8) {
        return false;
    }

    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i) {
    }

    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i7) {
        return false;
    }

    public boolean isDependent(View view, View view2) {
        return false;
    }

    public boolean onRequestChildRectangle(CoordinatorLayout coordinatorLayout, View view, Rect rect, boolean z8) {
        return false;
    }

    public boolean onLayoutRequest(CoordinatorLayout coordinatorLayout, View view, int i) {
        return false;
    }

    public void onRestoreState(View view, Parcelable parcelable) {
    }

    public boolean onChildDependencyChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        return false;
    }

    public boolean onInterceptTouch(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        return false;
    }

    /**
     * Called by FabLayoutParams.setBehavior when this behavior is replaced by a different instance
     * or by null.
     */
    public void onDetach() {
    }

    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i, int i2, int[] iArr, int i7) {
    }

    /**
     * iArr needs at least two slots; i7 and i8 are added to its entries rather than replacing
     * them, e.g. {3, 4} with i7 2 and i8 5 becomes {5, 9}.
     */
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int i3, int i4, int i7, int i8, int i9, int[] iArr) {
        iArr[0] = iArr[0] + i7;
        iArr[1] = iArr[1] + i8;
        onNestedScrollAccepted(view, view2, i4, i8, i9);
    }
}
