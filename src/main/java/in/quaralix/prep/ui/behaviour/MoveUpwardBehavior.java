/*
 * Lifts a view above a Snackbar while the Snackbar shows, by following the Snackbar's position in
 * the coordinator. It animates the view back to its resting place when the Snackbar is removed.
 */
package in.quaralix.prep.ui.behaviour;

import androidx.core.view.ViewPropertyAnimatorCompat;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

public class MoveUpwardBehavior extends CoordinatorLayout.Behavior<View> {
    public MoveUpwardBehavior() {
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View view, View view2) {
        // Only Snackbar layouts count as dependencies, so the two callbacks below fire for nothing
        // else.
        return view2 instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        // For a Snackbar 48 px tall at rest (translation 0) this gives -48; while it slides in at
        // translation 48 it gives 0. min keeps the view from ever moving below its own position.
        view.setTranslationY(Math.min(0.0f, view2.getTranslationY() - ((float) view2.getHeight())));
        // Returning true tells the coordinator that this child's position changed.
        return true;
    }

    @Override
    public final void onDependentViewRemoved(CoordinatorLayout coordinatorLayout, View view, View view2) {
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(view);
        animator.translationY(0.0f);
        animator.start();
    }

    /**
     * Constructor used when the behavior is named in layout XML.
     */
    public MoveUpwardBehavior(Context context, AttributeSet attributeSet) {
    }
}
