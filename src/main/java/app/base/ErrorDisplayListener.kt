package app.base

import android.app.Activity
import android.widget.Toast

/**
 * Shows an error event that reaches a screen through the event hub (see BaseActivity.onCreate).
 */
object ErrorDisplayListener {
    fun onErrorReceived(activity: Activity, event: Any?) {
        if (activity.isFinishing || event == null) return
        Toast.makeText(activity, event.toString(), Toast.LENGTH_LONG).show()
    }
}
