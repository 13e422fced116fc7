package overlays

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * R8-merged binding of an included loading overlay: the root layout (given twice), a zoom loader,
 * a voice visualiser and a status text (also read as view); kind says which layout it came from.
 */
class LoadingPanel(
    private val rootView: View,
    @JvmField val zoom: View,
    @JvmField val visualizer: View,
    @JvmField val container: View,
    @JvmField val statusText: View,
    @JvmField val kind: Int
) : ViewBinding {
    @JvmField
    val view: View = statusText

    override fun getRoot(): View = rootView
}
