package bindings

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Binding of a titled list row (kind 8: the list section of the mock home sections). Here [O] is
 * the root and [N] the list, the names LinearListHolder reads them by.
 */
class ListItemBinding(@JvmField val rootLayout: RelativeLayout, @JvmField val kind: Int, @JvmField val recyclerView: RecyclerView) : ViewBinding {
    @JvmField val O: View = rootLayout
    @JvmField val N: View = recyclerView

    override fun getRoot(): View = rootLayout
}
