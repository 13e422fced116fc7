package in.quaralix.prep.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Slows down horizontal flings, leaving vertical flings unchanged.
 */
public class DelayedRecyclerView extends RecyclerView {

    public DelayedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        // The compound assignment truncates to int, so 2500 becomes 25 and any speed below 100
        // becomes 0.
        velocityX *= 0.01; // Apply a reduction factor to the horizontal velocity
        return super.fling(velocityX, velocityY);
    }
}
