package app.calendar.ui

import android.view.View

/**
 * Click on a month tab of [PagerDots]: the tab at [index] becomes the selected one, the tabs are
 * redrawn, and the index goes to the adapter's tab listener.
 */
class MonthTabClickListener(private val adapter: PagerDots, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.selectedPosition = index
        adapter.notifyDataSetChanged()
        adapter.onTabPositionListener.onProgress(index)
    }
}
