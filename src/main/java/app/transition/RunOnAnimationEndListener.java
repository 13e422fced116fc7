/*
 * Runs endAction when an animation ends, provided it is not null. Each mode branch does the same,
 * so the stored mode has no effect on the result. Start, cancel and repeat events keep the empty
 * defaults of AnimatorListenerAdapter.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * 动画控制
 *
 */
public final class RunOnAnimationEndListener extends AnimatorListenerAdapter {
    public final Runnable endAction;
    public final int mode;

    /**
     * The int argument is stored as mode and only picks which switch branch runs.
     */
    public RunOnAnimationEndListener(int ignored) {
        this.mode = ignored;
        this.endAction = null;
    }
    @Override public final void onAnimationEnd(Animator animation) {        switch (mode) {
            case 0 -> {
                if (endAction != null) {
                    endAction.run();
                }
            }
            case 1 -> {
                if (endAction != null) {
                    endAction.run();
                }
            }
            case 2 -> {
                if (endAction != null) {
                    endAction.run();
                }
            }
            case 3 -> {
                if (endAction != null) {
                    endAction.run();
                }
            }
            default -> {
                if (endAction != null) {
                    endAction.run();
                }
            }
        }
    }
}
