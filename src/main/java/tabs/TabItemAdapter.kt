package tabs

import androidx.recyclerview.widget.RecyclerView

/** A tab strip whose tab taps (ClickDispatcher kind 2) hand the tapped index to [listener]. */
abstract class TabItemAdapter<VH : RecyclerView.ViewHolder>(@JvmField val listener: (Int) -> Unit) :
    RecyclerView.Adapter<VH>()
