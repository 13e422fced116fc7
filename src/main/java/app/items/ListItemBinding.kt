package app.items

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of the players' included chip row (the speed / quality chips or the bottom sheet row):
 * its container, read as container by one player and chipContainer by the other.
 */
class ListItemBinding(@JvmField val root: LinearLayout) : ViewBinding {
    val container: LinearLayout get() = root
    val chipContainer: LinearLayout get() = root

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): ListItemBinding = ListItemBinding(view as LinearLayout)
    }
}
