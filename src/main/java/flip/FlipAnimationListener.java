/*
 * Reacts to the end of a flip animation on an EasyFlipView by showing one of two child views and
 * hiding the other, based on the view's current side. When the side is not FRONT_SIDE and the
 * view's b0 flag is set, it posts a delayed IndexedRunnable with delay c0. The mode changes only
 * the index passed to that runnable. The start, cancel and repeat callbacks do nothing for any
 * mode.
 */
package flip;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import dispatch.IndexedRunnable;

public final class FlipAnimationListener implements Animator.AnimatorListener {

    /**
     * 0 gives the posted runnable index 17; any other value gives index 18.
     */
    public final int mode;
    public final EasyFlipView flipView;

    public FlipAnimationListener(EasyFlipView flipView, int mode) {
        this.mode = mode;
        this.flipView = flipView;
    }

    private final void onFlipReset(Animator animation) {
    }

    private final void onFlipPause(Animator animation) {
    }

    private final void onFlipFinish(Animator animation) {
    }

    private final void onFlipHalf(Animator animation) {
    }

    private final void onFlipStart(Animator animation) {
    }

    private final void onFlipResume(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0 -> {
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0 -> {
                // FRONT_SIDE hides R and shows Q; any other side shows R, hides Q and may schedule
                // the delayed runnable.
                if (flipView.e0 == FlipSide.FRONT_SIDE) {
                    flipView.R.setVisibility(View.GONE);
                    flipView.Q.setVisibility(View.VISIBLE);
                } else {
                    flipView.R.setVisibility(View.VISIBLE);
                    flipView.Q.setVisibility(View.GONE);

                    if (flipView.b0) {
                        // The no-argument Handler is bound to the looper of the thread running
                        // this callback.
                        new Handler().postDelayed(new IndexedRunnable(this, 17), flipView.c0);
                    }
                }
            }
            // Same visibility switch as mode 0, differing only in the runnable index.
            default -> {
                if (flipView.e0 == FlipSide.FRONT_SIDE) {
                    flipView.R.setVisibility(View.GONE);
                    flipView.Q.setVisibility(View.VISIBLE);
                } else {
                    flipView.R.setVisibility(View.VISIBLE);
                    flipView.Q.setVisibility(View.GONE);

                    if (flipView.b0) {
                        new Handler().postDelayed(new IndexedRunnable(this, 18), flipView.c0);
                    }
                }
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (mode) {
            case 0 -> {
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (mode) {
            case 0 -> {
            }
        }
    }

}
