package rootbinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Generated view bindings that hold only their root view, merged by R8 into one class; [kind]
 * tells which layout's binding an instance stands for.
 */
class RootBinding(private val rootView: View, val kind: Int) : ViewBinding {
    override fun getRoot(): View = rootView
}
