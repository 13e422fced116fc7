package panels

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a row with one child under a RelativeLayout root (R8 merged such bindings; kind tells
 * the layout): kind 5, a strength row's label; kind 8, the grid section of the mock home sections,
 * whose child is its list; kind 9, an analytics chip, whose child is the chip's text. [N] is the root and [O] the child, the names
 * the holders read them by.
 */
class ProgressPanel(@JvmField val root: RelativeLayout, @JvmField val kind: Int, private val child: View) : ViewBinding {
    @JvmField val N: View = root
    @JvmField val O: View = child

    /** Kind 5: the strength row's label. */
    val itemValue: View get() = child

    /** Kind 8: the list. */
    val recyclerView: RecyclerView get() = child as RecyclerView

    /** Kind 9: the chip's text. */
    val chipView: View get() = child

    /** Kind 4, the action row: its button. */
    val button: View get() = child

    override fun getRoot(): View = root
}
