package panels

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a row that is a list under a RelativeLayout root (R8 merged such bindings; kind tells
 * the layout, 8 for the grid section of the mock home sections). [N] is the root and [O] the list,
 * the names the holders read them by.
 */
class ProgressPanel(@JvmField val root: RelativeLayout, @JvmField val kind: Int, @JvmField val recyclerView: RecyclerView) : ViewBinding {
    @JvmField val N: View = root
    @JvmField val O: View = recyclerView

    override fun getRoot(): View = root
}
