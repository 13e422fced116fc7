/*
 * Adds spacing below each RecyclerView item through getItemOffsets. The offsets are pixel values,
 * so with spacing 8 every item stands 8 px clear of the next.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, recyclerView, state)
        val space = spacing
        outRect.bottom = space
        // The first item also gets the spacing above it
        if (recyclerView.getChildAdapterPosition(view) == 0) {
            outRect.top = space
        }
    }
}
