package app.edge2

import android.view.View
import app.datepicker.OnItemViewListener

/**
 * Row tap callbacks with the view first, as the upgrade tab's list declares them. It is an
 * OnItemViewListener, so RecyclerItemTouchListener delivers each tap to onClick.
 */
interface ClickListener : OnItemViewListener {
    fun onClick(view: View?, position: Int)

    fun onLongClick(view: View?, position: Int)

    override fun onItemView(position: Int, view: View) = onClick(view, position)
}
