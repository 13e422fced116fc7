package in.quaralix.prep.views;

import app.views.custom.CenterSmoothScroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands smooth scrolls to a shared CenterSmoothScroller instead of creating one per call.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public int scrollOffset;
    /** How CenterSmoothScroller aligns the target: 1 to the start, 2 to the end, else centred. */
    public int snapMode;
    /**
     * Smooth scroller used for scrolling to a position
     */
    public CenterSmoothScroller smoothScroller;

    public CenterLayoutManager(android.content.Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * Requires smoothScroller to be assigned first; it is null until then.
     */
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
