package app.listeners

import android.view.View
import app.ui.adapter.NewsViewHolder

/**
 * Click on a row that stands for its position (kind 2: a quiz option of NewsViewHolder): the
 * option becomes the chosen one, the list redraws to mark it, and the adapter's handler is told
 * the chosen position.
 */
class PositionClickListener(val target: Any, val position: Int, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            else -> {
                val adapter = target as NewsViewHolder
                adapter.selectedIndex = position
                adapter.notifyDataSetChanged()
                @Suppress("UNCHECKED_CAST")
                (adapter.extra as ((Any?) -> Unit)?)?.invoke(position)
            }
        }
    }
}
