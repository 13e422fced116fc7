package app.home2

import panels.ProgressPanel
import app.ui.adapter.IconGridAdapter
import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * class holds views for recycler view
 */
internal class GridListHolder(item: ProgressPanel, context: Context, itemType: Int) :
    RecyclerView.ViewHolder(
        item.N as RelativeLayout
    ) {
    /**
     * item view
     */
    val binding: ProgressPanel
    /**
     * Set once in init, so each holder keeps one adapter for its whole life.
     */
    val adapter: IconGridAdapter

    /**
     * Initialises a new GridListHolder with given parameters
     *
     * @param item : binding holding the row views
     */
    init {
        this.binding = item
        // Two columns, scrolling vertically, with items filled row by row.
        val gridLayoutManager = GridLayoutManager(context, 2, LinearLayoutManager.VERTICAL, false)
        (binding.O as RecyclerView).layoutManager = gridLayoutManager
        (binding.O as RecyclerView).itemAnimator = DefaultItemAnimator()
        // itemType is fixed per holder, since the adapter is created only here.
        adapter = IconGridAdapter(context, itemType)
        (binding.O as RecyclerView).setAdapter(adapter)
    }
}
