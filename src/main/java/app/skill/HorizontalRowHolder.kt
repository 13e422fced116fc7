/*
 * Sets a ListRowBinding row to scroll horizontally (orientation 0, not reversed), with
 * setHasFixedSize marking the list's own size as independent of its items.
 */
package app.skill

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListRowBinding

internal class HorizontalRowHolder(val binding: ListRowBinding, context: Context) : RecyclerView.ViewHolder(binding.root) {

    init {
        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(context, 0, false)
    }
}
