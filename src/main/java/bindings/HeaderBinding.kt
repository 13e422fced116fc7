package bindings

import android.view.View
import androidx.viewbinding.ViewBinding

/** The binding of an included section: its root view. */
class HeaderBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
