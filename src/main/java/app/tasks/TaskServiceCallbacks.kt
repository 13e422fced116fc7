package app.tasks

import android.os.Bundle
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.util.concurrent.ListenableFuture

/** Session requests that a controller may send; each answers with a future result. */
interface TaskServiceCallbacks {
    fun refreshToken(player: MediaSession, adapter: MediaSession.ControllerInfo): ListenableFuture<SessionResult>

    fun refreshFromBundle(player: MediaSession, state: SessionCommand, bundle: Bundle): ListenableFuture<SessionResult>
}
