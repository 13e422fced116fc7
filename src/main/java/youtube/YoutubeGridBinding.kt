package youtube

import android.view.View
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding

/** Binding of a home YouTube grid section. */
class YoutubeGridBinding(
    @JvmField val rootView: RelativeLayout,
    @JvmField val bottomDivider: View,
    @JvmField val topDivider: View,
    @JvmField val headingContainer: View,
    @JvmField val recycler: View,
    @JvmField val heading: View,
    @JvmField val viewAll: View,
    @JvmField val spacer: View,
    @JvmField val endSpacer: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
