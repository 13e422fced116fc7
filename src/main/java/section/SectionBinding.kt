package section

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/**
 * Bindings of the home sections with a root and five child views, merged into one class; kind
 * names the layout (5 dynamic strip, 8 discussion posts, 14 YouTube strip).
 */
class SectionBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
