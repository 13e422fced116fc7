package results

import android.view.View

/** Callback told when a view is attached and when its state is reset. */
interface ResultListener {
    fun attachView(view: View)

    fun onReset()
}
