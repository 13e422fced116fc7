package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.OptionRowBinding

/** Holder of one multi-answer option row (option_row); the adapter sets the binding after creating it. */
class MultiOptionHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var binding: OptionRowBinding
}
