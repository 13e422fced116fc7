package app.currentaffairs2

import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.BaseViewModel

/**
 * Fragment base for the current affairs tab: the binding is created as a plain ViewBinding;
 * isOptionEnabled is the tab's option flag, off unless a screen turns it on.
 */
abstract class FrameTask<VBinding : ViewBinding, ViewModel : BaseViewModel> : BaseFragment<ViewBinding, ViewModel>() {

    open fun isOptionEnabled(): Boolean = false
}
