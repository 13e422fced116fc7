/*
 * Configures the nested grid list of one home-tab row when the holder is built. The column count
 * comes from the HomeTabModel at the given position and falls back to 2. That count feeds both the
 * GridLayoutManager and the divider decoration, so the two always agree. The two steps sit in
 * separate try blocks, so a failed column lookup still leaves a working two-column grid.
 */
package app.home4

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.Constants
import app.config.GridDividerDecoration
import comment.CommentRowBinding
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import `in`.quaralix.prep.R
import `in`.quaralix.prep.data.dto.home.HomeTabModel

class HomeTabViewHolder(binding: CommentRowBinding, position: Int, homeTabList: List<*>?, val context: Context) : RecyclerView.ViewHolder(binding.root as RelativeLayout) {
    val binding: CommentRowBinding

    init {
        this.binding = binding
        var spanCount = 2
        try {
            // A null list, an out-of-range index, an item that isn't a HomeTabModel or a failed
            // conversion all throw here and leave spanCount at 2; a columns value of 3 gives three
            // columns.
            if ((homeTabList!![position] as HomeTabModel).columns != null) {
                spanCount = (homeTabList[position] as HomeTabModel).columns.toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            (binding.recyclerView as RecyclerView).setLayoutManager(GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false))
            (binding.recyclerView as RecyclerView).setItemAnimator(DefaultItemAnimator())
            (binding.recyclerView as RecyclerView).setHasFixedSize(true)
            val keys = Constants.KEYS
            val sharedPreferences = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
            val edit = sharedPreferences.edit()
            // Night mode is read from the "LoginPref" preferences and defaults to off when the key
            // is missing, which selects the day divider.
            val isNightMode = sharedPreferences.getBoolean("nightmode", false)
            // The same divider is used for both directions of the grid
            val divider: Drawable?
            if (!isNightMode) {
                divider = ContextCompat.getDrawable(context, R.drawable.divider_line_horizontal)
            } else {
                divider = ContextCompat.getDrawable(context, R.drawable.divider_line_horizontal_night)
            }
            val dividerItemDecoration = GridDividerDecoration(divider, divider, spanCount)
            (binding.recyclerView as RecyclerView).addItemDecoration(dividerItemDecoration)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
