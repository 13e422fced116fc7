package app.ui.keyboard

import androidx.fragment.app.Fragment

/**
 * Time counted in a test session, and the fragment that shows the session; at five minutes
 * app.activityinject.DelayedAction task 3 flags the fragment and restarts the count.
 */
class SessionState(@JvmField val host: Host) {
    @JvmField var elapsedMillis = 0L

    class Host(@JvmField val fragment: Fragment)
}
