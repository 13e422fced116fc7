package `in`.quaralix.prep.skholar.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
class LinearLayoutManagerWithSmoothScroller : LinearLayoutManager {
    // LinearLayoutManager's context argument is unused, so none is needed here.
    constructor(orientation: Int, reverseLayout: Boolean) : super(null, orientation, reverseLayout)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // A fresh scroller per request; it runs to whatever position the caller passes in, its
        // direction taken from this layout manager.
        val smoothScroller = LinearSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
