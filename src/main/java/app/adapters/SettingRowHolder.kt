package app.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.quaralix.prep.R

/** Holder of one player settings row (tab_item): title, optional subtitle and optional icon. */
class SettingRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    val mainText: TextView = view.findViewById(R.id.tab_item_title)
    val subText: TextView = view.findViewById(R.id.tab_item_subtitle)
    val icon: ImageView = view.findViewById(R.id.tab_item_icon)
}
