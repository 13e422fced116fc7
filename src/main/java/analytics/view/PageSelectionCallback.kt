/*
 * When the pager inside a MessageViewHolder selects a page, looks up that page's view and posts a
 * FeedbackDialog built from it, the holder, the adapter and 20 to run on that view.
 */
package analytics.view

import androidx.recyclerview.widget.RecyclerView
import app.analytics.viewholders.MessageViewHolder
import app.ui.events.FeedbackDialog
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

class PageSelectionCallback(
    val holder: RecyclerView.ViewHolder,
    val adapter: BlocksAdapter
) : OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        try {
            val pager = (holder as MessageViewHolder).binding.P as ViewPager2
            // The code takes ViewPager2's child 0 to be its inner RecyclerView. If the page has no
            // laid-out view yet, findViewByPosition gives null and nothing is posted.
            val child = pager.getChildAt(0) as RecyclerView
            val lm = child.getLayoutManager()
            val view = lm?.findViewByPosition(position)
            view?.post(FeedbackDialog(view, holder, adapter, 20))
        } catch (_: Exception) { }
    }
}
