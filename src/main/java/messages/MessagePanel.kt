package messages

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding of an included message panel: the root layout (given twice) and its message
 * text; kind says which layout it came from.
 */
class MessagePanel(private val rootView: View, @JvmField val container: View, @JvmField val messageText: View, @JvmField val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
