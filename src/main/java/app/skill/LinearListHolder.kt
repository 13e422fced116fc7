/*
 * Gives a list panel's nested RecyclerView a vertical linear layout (orientation 1, not reversed)
 * with a fixed size. The root is cast to RelativeLayout, so any other root type fails when the
 * holder is built.
 */
package app.skill

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListPanelBinding

internal class LinearListHolder(val binding: ListPanelBinding, context: Context) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {


    init {
        val linearLayoutManager = LinearLayoutManager(context, 1, false)
        val recyclerView = binding.recyclerView as RecyclerView
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.setHasFixedSize(true)
    }
}
