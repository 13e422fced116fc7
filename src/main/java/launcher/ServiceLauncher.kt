package launcher

import android.content.ComponentName

/** Told of a service event for a component; true when handled. */
interface ServiceLauncher {
    fun handleServiceEvent(componentName: ComponentName, s: String): Boolean
}
