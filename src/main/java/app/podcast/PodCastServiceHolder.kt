package app.podcast

import android.content.ContextWrapper
import android.content.ServiceConnection
import `in`.quaralix.prep.ui.component.podcast.service.PodCastService

/**
 * The bound podcast service, shared by the screens that play podcasts, and each screen's
 * connection keyed by the context it bound with, so the last screen to leave clears the service.
 */
object PodCastServiceHolder {
    /** Set by PodCastConnection when the service binds, cleared when it goes away. */
    @JvmField
    var service: PodCastService? = null

    @JvmField
    val connections: HashMap<ContextWrapper, ServiceConnection> = HashMap()

    /** The bound service, or null while none is bound. */
    @JvmStatic
    val instance: PodCastService?
        get() = service
}
