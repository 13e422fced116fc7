/*
 * Sets up a grid row's nested RecyclerView as a two-column vertical grid with dividers drawn from
 * divider_selector.
 */
package app.skill

import android.content.Context
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.GridDividerDecoration
import androidx.appcompat.content.res.AppCompatResources
import `in`.quaralix.prep.R
import layouts.EightViewBinding2

internal class GridListHolder(val binding: EightViewBinding2, context: Context) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {


    init {
        val recyclerView = binding.recyclerView as RecyclerView
        try {
            // Span count 2, orientation 1 (vertical) and not reversed. Nested scrolling is turned
            // off so the grid moves with its parent list.
            recyclerView.layoutManager = GridLayoutManager(context, 2, 1, false)
            recyclerView.setItemAnimator(DefaultItemAnimator())
            recyclerView.setNestedScrollingEnabled(false)
            recyclerView.setHasFixedSize(true)
            val drawable = AppCompatResources.getDrawable(context, R.drawable.divider_selector)
            recyclerView.addItemDecoration(GridDividerDecoration(drawable, drawable,2))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
