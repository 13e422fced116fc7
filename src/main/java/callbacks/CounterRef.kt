package callbacks

import android.view.View
import app.datepicker.OnItemViewListener
import app.home2.HomeSectionAdapter

/**
 * Row-tap callback (R8 merged such callbacks into one class; kind picks the owner). Kind 18: a tap
 * in the grid section of the mock home sections selects that item (mode 0).
 */
class CounterRef(private val target: Any, private val kind: Int) : OnItemViewListener {
    override fun onItemView(position: Int, view: View) {
        when (kind) {
            18 -> (target as HomeSectionAdapter).onSectionItemClicked(0, position)
        }
    }
}
