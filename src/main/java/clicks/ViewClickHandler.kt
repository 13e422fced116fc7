package clicks

import android.view.View

/** Click callback for a bound view. */
interface ViewClickHandler {
    fun onViewClick(view: View)
}
