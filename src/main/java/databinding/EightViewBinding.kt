package databinding

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * Binding of HomeListAdapter's video topic row (layout 2131558884): the nav icon and thumbnail,
 * the card, the qualifier list, the title and the divider, in id order as the adapter builds it.
 */
class EightViewBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val navIconView: View,
    @JvmField val thumbnailView: View,
    @JvmField val cardView: View,
    @JvmField val qualifierList: View,
    @JvmField val titleView: View,
    @JvmField val divider: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
