package tabs

import androidx.recyclerview.widget.RecyclerView

/** A tab strip whose tab taps (ClickDispatcher kind 2) hand the tapped index to [listener]. */
abstract class TabItemAdapter(@JvmField val listener: (Int) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
