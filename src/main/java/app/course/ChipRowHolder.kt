package app.course

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconLabelItemBinding

/** A footer chip row (icon and label); the adapter sets [binding] right after creating it. */
class ChipRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: IconLabelItemBinding
    /** The same binding, under the name some binders read it by. */
    val item: IconLabelItemBinding get() = binding
}
