package in.quaralix.prep.views;

import J1.B_2;
import J1.F_2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Uses a freshly created smooth scroller for each smooth-scroll request.
 */
public class LinearLayoutManagerWithSmoothScroller extends LinearLayoutManager {

    // Constructor to initialize orientation and reverseLayout properties
    public LinearLayoutManagerWithSmoothScroller(int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
    }

    // Scroll to the given position with the smooth scroller
    @Override
    public final void N0(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Create the smooth scroller
        B_2 smoothScroller = new F_2(4, recyclerView.getContext(), this);
        // Set the target position for the smooth scroller
        smoothScroller.a = position;
        // Start the smooth scroll
        O0(smoothScroller);
    }

}
