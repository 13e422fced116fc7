package `in`.quaralix.prep.skholar.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller as PositionScroller
class LinearLayoutManagerWithSmoothScroller : LinearLayoutManager {
    constructor(orientation: Int, reverseLayout: Boolean) : super(orientation, reverseLayout)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        // The scroller is built with 2, the context and this layout manager, and it runs to
        // whatever position the caller passes in.
        val smoothScroller = PositionScroller(
            2,
            recyclerView.context, this
        )
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
