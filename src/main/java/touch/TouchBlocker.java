package touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Touch listener chosen by kind. Kind 1: a text field inside a scrolling list keeps its own
 * touches (the parent is asked not to intercept them) and still handles them itself.
 */
public final class TouchBlocker implements View.OnTouchListener {
    private final int kind;

    public TouchBlocker(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 1) {
            ViewParent parent = view.getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
            }
        }
        return false;
    }
}
