/*
 * Prepares a row holder containing a nested vertical list. The binding's N view gets a vertical
 * LinearLayoutManager, a default animator and a new HomeCardAdapter, and O serves as the row root.
 */
package app.home2

import bindings.ListItemBinding
import ui.adapter.HomeCardAdapter
import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class LinearListHolder(item: ListItemBinding, context: Context, itemType: Int) :
    RecyclerView.ViewHolder(
        item.O as RelativeLayout
    ) {
    /**
     * holder view
     */
    val binding: ListItemBinding

    /**
     * variable holds adapter for the list
     */
    val adapter: HomeCardAdapter

    init {
        this.binding = item
        val gridLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (binding.N as RecyclerView).layoutManager = gridLayoutManager
        (binding.N as RecyclerView).itemAnimator = DefaultItemAnimator()
        // Each holder builds one adapter in its constructor and keeps it in this val for its
        // lifetime, across rebinds.
        adapter = HomeCardAdapter(context, 1)
        (binding.N as RecyclerView).adapter = adapter
    }
}
