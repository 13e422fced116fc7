package viewcompat

import android.view.View

/** The view's transition alpha (API 29). */
object ViewAlphaCompat {
    @JvmStatic
    fun getTransitionAlpha(view: View): Float = view.transitionAlpha

    @JvmStatic
    fun setTransitionAlpha(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}
