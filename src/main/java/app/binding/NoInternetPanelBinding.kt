package app.binding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** View binding of the included no-connection panel: the panel itself (noInternetLayout). */
class NoInternetPanelBinding(val noInternetLayout: LinearLayout) : ViewBinding {
    override fun getRoot(): View = noInternetLayout

    companion object {
        @JvmStatic
        fun bind(root: View): NoInternetPanelBinding = NoInternetPanelBinding(root as LinearLayout)
    }
}
