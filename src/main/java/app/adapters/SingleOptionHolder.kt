package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionRowBinding

/** Holder of one single-answer option row (option_row_single); the adapter sets the binding after creating it. */
class SingleOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: OptionRowBinding
}
