package callbacks

import android.view.View

/** Click callback of a bound view. */
interface ViewCallback {
    fun onViewClicked(view: View)
}
