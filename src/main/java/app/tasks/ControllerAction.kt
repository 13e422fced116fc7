package app.tasks

import androidx.media3.session.MediaSession

/** Resolves a controller's request on the session. */
interface ControllerAction {
    fun resolve(impl: SessionImpl, mediaItem: MediaSession.ControllerInfo, placeholder: Int): Any?
}
