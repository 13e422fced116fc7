package in.quaralix.prep.views;


import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Uses a freshly created smooth scroller for each smooth-scroll request.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    // Constructor to initialize orientation and reverseLayout properties
    public LinearLayoutManagerWithSmoothScroller(int orientation, boolean reverseLayout) {
        super(null, orientation, reverseLayout);
    }

    // Scroll to the given position with the smooth scroller
    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Create the smooth scroller
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext());
        // Set the target position for the smooth scroller
        smoothScroller.setTargetPosition(position);
        // Start the smooth scroll
        startSmoothScroll(smoothScroller);
    }

}
