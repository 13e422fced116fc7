package zoom;

import android.view.View;

/**
 * A view whose long press goes through GestureHandler (kind 6): the press is passed to its long
 * click listener, when one is set.
 */
public class LongPressTarget {
    public final View view;
    public View.OnLongClickListener longClickListener;

    public LongPressTarget(View view) {
        this.view = view;
    }
}
