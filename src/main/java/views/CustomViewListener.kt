package views

import android.view.View

/** Told which child a SnappingRecyclerView has snapped to its centre, and its adapter position. */
interface CustomViewListener {
    fun onViewSelected(view: View, position: Int) {}
}
