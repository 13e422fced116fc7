package swipe;

import android.view.View;

/**
 * A view that pages by horizontal swipes (GestureHandler kind 2): the gesture slides and fades
 * the view out, then RotationListener hands the swipe to {@link #onSwipeAnimationEnd()}.
 */
public abstract class NameValuePair {
    public final View view;

    protected NameValuePair(View view) {
        this.view = view;
    }

    /** Density-independent pixels to pixels on the view's display. */
    public float dpToPx(int dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }

    /** Called when the swipe-out animation has ended: show the next content and reset the view. */
    public abstract void onSwipeAnimationEnd();
}
