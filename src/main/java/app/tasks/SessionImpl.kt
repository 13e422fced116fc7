package app.tasks

import androidx.media3.session.MediaSession

/**
 * The session side of controller requests: dispatched requests wait in pending for the listener,
 * rejected ones are dropped from it.
 */
open class SessionImpl {
    var listener: MediaSession.Callback? = null
    val pending = ArrayList<MediaSession.ControllerInfo>()

    open fun dispatchRequest(request: MediaSession.ControllerInfo): Any? {
        pending.add(request)
        return null
    }

    fun rejectRequest(request: MediaSession.ControllerInfo) {
        pending.remove(request)
    }
}
