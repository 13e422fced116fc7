/*
 * Prepares a horizontal strip row from a ComponentHolder binding. N becomes the row's root view, P
 * is turned into a left-to-right scrolling list with a default animator, and O gets a background
 * picked by Android version. The holder attaches no adapter, so P stays empty until one is
 * assigned to it.
 */
package app.home2

import android.content.Context
import android.os.Build
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

internal class HorizontalStripHolder(item: ComponentHolder, context: Context) :
    RecyclerView.ViewHolder(
        item.N as RelativeLayout
    ) {
    /**
     * item view
     */
    val binding: ComponentHolder

    /**
     * Initialises a new HorizontalStripHolder with given parameters
     *
     * @param item    : binding holding the row views
     * @param context : context
     */
    init {
        // binding must be set before the lines below, which reach P and O through it.
        this.binding = item

        val gridLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (binding.P as RecyclerView).layoutManager = gridLayoutManager

        // Q (API 29) and newer devices get bg_witheffect; earlier ones get button_blue_sky.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (binding.O as RelativeLayout).setBackgroundResource(R.drawable.bg_witheffect)
        } else {
            (binding.O as RelativeLayout).setBackgroundResource(R.drawable.button_blue_sky)
        }
        (binding.P as RecyclerView).itemAnimator = DefaultItemAnimator()
    }
}
