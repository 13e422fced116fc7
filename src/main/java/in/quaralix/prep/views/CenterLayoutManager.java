package in.quaralix.prep.views;

import app.views.custom.CenterSmoothScroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands smooth scrolls to a shared CenterSmoothScroller instead of creating one per call.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public int scrollOffset;
    /**
     * Smooth scroller used for scrolling to a position
     */
    public CenterSmoothScroller smoothScroller;

    /**
     * Requires smoothScroller to be assigned first; it is null until then.
     */
    @Override
    public final void N0(RecyclerView recyclerView, RecyclerView.State state, int position) {
        smoothScroller.a = position;
        O0(smoothScroller);
    }
}
