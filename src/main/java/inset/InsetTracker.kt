package inset

import android.view.View

/** Keeps [view]'s bottom, left and right padding at the system window insets it was last given. */
class InsetTracker(@JvmField val view: View) {
    @JvmField var insetBottom = 0
    @JvmField var insetLeft = 0
    @JvmField var insetRight = 0

    fun updatePadding() {
        view.setPadding(insetLeft, view.paddingTop, insetRight, insetBottom)
    }
}
