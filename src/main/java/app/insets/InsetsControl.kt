package app.insets

import android.view.View
import android.view.WindowInsetsController

/** Insets control from API 30: the platform controller of a window, or of the view's window. */
class InsetsControl(@JvmField var view: View?, val kind: Int) {
    @JvmField
    var controller: WindowInsetsController? = null
}
