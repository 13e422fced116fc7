package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.config.BooleanCallback

/**
 * Kind 12: the rationale text of a mentoring card was expanded or shrunk; the state is kept on the
 * card's tab data, so a rebound card opens the way the user left it.
 */
class SelectionListener(
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int,
    private val adapter: MentoringAdapter
) : BooleanCallback {
    override fun onResult(z: Boolean) {
        val position = holder.bindingAdapterPosition
        val tabs = adapter.tabdata ?: return
        if (position in tabs.indices) {
            tabs[position].setSrink1(z)
        }
    }
}
