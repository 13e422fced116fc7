package swipe;

import android.view.animation.Animation;

import gestures.GestureHandler;

/**
 * Animation listener of GestureHandler's swipe-out animation; mode 0 ends a NameValuePair host's
 * swipe (kind 2), mode 1 a DelegatingRunnable host's swipe (other kinds).
 */
public final class RotationListener implements Animation.AnimationListener {
    public final GestureHandler handler;
    public final int mode;

    public RotationListener(GestureHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (mode == 0) {
            ((NameValuePair) handler.target).onSwipeAnimationEnd();
        } else {
            ((DelegatingRunnable) handler.target).onSwipeAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
