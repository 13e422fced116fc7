package databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of HomeListAdapter's simple topic row (layout 2131558882): the icon, the nav icon, the
 * row layout (the root itself), the title and the divider, in the order the adapter builds it.
 */
class SimpleTopicRowBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val iconView: View,
    @JvmField val navIconView: View,
    @JvmField val rowLayout: View,
    @JvmField val titleView: View,
    @JvmField val divider: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
