package common

import android.view.View

/** Row click callback of the app's RecyclerView item-touch listener. */
interface OnItemClickListener {
    fun onItemClick(position: Int, view: View)
}
