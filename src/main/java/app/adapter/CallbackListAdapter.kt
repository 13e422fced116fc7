package app.adapter

import androidx.recyclerview.widget.RecyclerView

/** A list whose item taps (ClickDispatcher kind 0) hand the tapped index to [callback]. */
abstract class CallbackListAdapter(@JvmField val callback: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
