/*
 * Hides a view when an animation ends. Every mode branch sets the view to View.GONE, so it no
 * longer takes layout space, then runs endAction if one is set. The constructor takes a ViewGroup
 * and stores the mode it is given. The mode only selects a branch and does not change the outcome.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 动画控制
 *
 */
public final class HideViewOnEndListener extends AnimatorListenerAdapter {
    public final View view;
    public final Runnable endAction;
    public final int mode;

    public HideViewOnEndListener(ViewGroup view, int ignored) {
        this.mode = ignored;
        this.view = view;
        this.endAction = null;
    }
    /**
     * The view ends up gone whatever the mode is. The null check on endAction keeps each branch
     * from failing when no action is set.
     */
    @Override public final void onAnimationEnd(Animator animation) {        switch (mode) {
            case 0 -> {
                view.setVisibility(View.GONE);

                if (endAction != null) {
                    endAction.run();
                }
            }
            case 1 -> {
                view.setVisibility(View.GONE);

                if (endAction != null) {
                    endAction.run();
                }
            }
            case 2 -> {
                view.setVisibility(View.GONE);

                if (endAction != null) {
                    endAction.run();
                }
            }
            case 3 -> {
                view.setVisibility(View.GONE);

                if (endAction != null) {
                    endAction.run();
                }
            }
            default -> {
                view.setVisibility(View.GONE);

                if (endAction != null) {
                    endAction.run();
                }
            }
        }
    }
}
