package app.home.adapters

import android.app.Dialog
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row shown inside a dialog; its close tap (app.currentaffairs.ClickHandler's last kind) dismisses [dialog]. */
class TabViewHolder(itemView: View, val dialog: Dialog) : RecyclerView.ViewHolder(itemView)
