package util

import android.view.View
import app.datepicker.OnItemViewListener
import app.home2.HomeSectionAdapter

/**
 * Row-tap callback (R8 merged such callbacks into one class; kind picks the owner). Kind 27: a tap
 * in the list section of the mock home sections selects that item (mode 1).
 */
class DurationUtil(private val target: Any, private val kind: Int) : OnItemViewListener {
    override fun onItemView(position: Int, view: View) {
        when (kind) {
            27 -> (target as HomeSectionAdapter).onSectionItemClicked(1, position)
        }
    }
}
