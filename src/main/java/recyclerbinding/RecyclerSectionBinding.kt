package recyclerbinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** Binding of a home horizontal section: a divider and one list; kind names the layout. */
class RecyclerSectionBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val divider: View,
    @JvmField val recycler: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
