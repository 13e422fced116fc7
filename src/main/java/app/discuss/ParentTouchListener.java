/*
 * Touch handler whose behaviour the mode picks. Some modes stop the parent from intercepting a
 * gesture until the finger lifts, some consume every event, and the rest turn a release into a
 * click.
 */
package app.discuss;

import android.view.MotionEvent;
import android.view.View;

public final class ParentTouchListener implements View.OnTouchListener {
    public final int mode;

    public ParentTouchListener(int i) {
        this.mode = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                // Keep the parent from intercepting the gesture until the finger is lifted
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking with 0xff drops the pointer-index bits and leaves the action code; 1 is
                // ACTION_UP, so the parent may intercept again after release.
                if ((motionEvent.getAction() & 0xff) == 1) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
            case 1:
                return true;
            case 2:
                try {
                    // Only the view with this id gets the intercept blocking. Any exception is
                    // swallowed, and the event still goes unconsumed.
                    if (view.getId() == 2131361944) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((motionEvent.getAction() & 0xff) == 1) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } catch (Exception e) {
                }
                return false;
            case 3:
                // Compares the raw action without masking, so only a plain ACTION_UP calls
                // performClick, and its result becomes the return value.
                return motionEvent.getAction() == 1 ? view.performClick() : false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                return motionEvent.getAction() == 1 ? view.performClick() : false;
        }
    }
}
