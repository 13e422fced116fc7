package app.course

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.IconLabelItemBinding

/** An icon-and-label row of the second chip layout; the adapter sets [binding] after creating it. */
class SwitchRowHolder(view: View) : RecyclerView.ViewHolder(view) {
    lateinit var binding: IconLabelItemBinding
    val item: IconLabelItemBinding get() = binding
}
