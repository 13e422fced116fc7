/*
 * Shows a one-time Snackbar for each ValueBox event it observes: a String value is shown as text
 * and an Int value as a string resource, after the keyboard on the observed view is hidden.
 */
package app.config

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.util2.KeyboardUtils
import java.util.ArrayList
import app.util2.KeyboardUtils.Companion.hideKeyboard
import com.google.android.material.snackbar.Snackbar

class SnackbarObserver(viewGroup: ViewGroup) : Observer<Any> {
    val view: View = viewGroup
    /**
     * A duration of 0 is Snackbar.LENGTH_LONG.
     */
    val duration = 0

    override fun onChanged(snackBarEvent: Any) {
        val event = snackBarEvent as ValueBox<*>
        // An event is shown only once
        val message = if (event.ready) {
            null
        } else {
            event.ready = true
            event.value
        }
        when (message) {
            is String -> {
                view.hideKeyboard()
                val snackbar = Snackbar.make(view, message as CharSequence, duration)
                snackbar.addCallback(CounterTracker())
                snackbar.show()
            }
            is Int -> {
                view.hideKeyboard()
                val snackbar = Snackbar.make(view, view.context.getString(message as Int), duration)
                snackbar.addCallback(CounterTracker())
                snackbar.show()
            }
            else -> {}
        }
    }
}
