package app.dashboard

import androidx.recyclerview.widget.RecyclerView.Adapter as J_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as g0_2
import android.view.ViewGroup
import android.content.Context
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import viewholder.ZoneViewHolder
import `in`.quaralix.prep.R

/**
 * Placeholder adapter that never holds any items
 */

 class PlaceholderAdapter internal constructor(val context: Context) : J_2<g0_2>() {


    /**
     * Always reports zero items, so the list creates and binds no rows from this adapter.
     */
    override fun getItemCount(): Int = 0


    override fun onBindViewHolder(holder: g0_2, position: Int) {
        val viewHolder = holder as ZoneViewHolder
    }

    /**
     * Inflated with no parent. The layout root must be a ConstraintLayout, or the cast below
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): g0_2 {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_card_placeholder, null, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }

            val root = view as ConstraintLayout
           return ZoneViewHolder(root)

    }
}
