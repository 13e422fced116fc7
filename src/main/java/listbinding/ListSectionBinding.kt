package listbinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** Binding of a home list section: divider, list, title and "view all"; kind names the layout. */
class ListSectionBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val divider: View,
    @JvmField val recycler: View,
    @JvmField val title: View,
    @JvmField val viewAll: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
