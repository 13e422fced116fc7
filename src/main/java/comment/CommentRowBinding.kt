package comment

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Bindings of several row layouts merged into one class: a root and seven child views, with kind
 * naming the layout. Kind 5 is a home grid section (named accessors below); kind 4 a topic row.
 */
class CommentRowBinding(
    @JvmField val rootView: ViewGroup,
    @JvmField val first: View,
    @JvmField val second: View,
    @JvmField val third: View,
    @JvmField val fourth: View,
    @JvmField val fifth: View,
    @JvmField val sixth: View,
    @JvmField val seventh: View,
    @JvmField val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    // Home grid section (kind 5)
    val bottomDivider: View get() = first
    val topDivider: View get() = second
    val recycler: View get() = third
    val heading: View get() = fourth
    val viewAll: View get() = fifth
    val spacer: View get() = sixth
    val endSpacer: View get() = seventh
}
