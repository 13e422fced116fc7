/*
 * A RecyclerView adapter whose item count is always zero, so RecyclerView has no positions to
 * create or bind. If a holder were requested, it would inflate recycler_card_placeholder without a
 * parent and wrap its root, which must be a ConstraintLayout, in a ZoneViewHolder.
 */
package app.dashboard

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

 class PlaceholderAdapter internal constructor(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int = 0


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding only casts the holder, and a holder of any other type throws ClassCastException.
        val viewHolder = holder as ZoneViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recycler_card_placeholder, null, false)
            if (view == null) {
                throw NullPointerException("rootView")
            }

            val root = view as ConstraintLayout
           return ZoneViewHolder(root)

    }
}
