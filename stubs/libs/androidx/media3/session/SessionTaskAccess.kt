package androidx.media3.session

import android.os.RemoteException
import androidx.media3.common.Player
import androidx.media3.session.legacy.MediaSessionCompat
import com.google.common.util.concurrent.ListenableFuture

// Access file for media3-session 1.8.0. The task interfaces that media3's session classes hand
// their lambdas to, and the classes those lambdas reach, are package-private; the app's merged
// callback (app/dispatch5/ListActionCallback.kt) implements these public faces of the interfaces
// and reaches the internals through the functions below, each doing what the media3 lambda does.

/** MediaSessionLegacyStub.SessionTask: runs for one legacy controller. */
fun interface LegacySessionTask {
    @Throws(RemoteException::class)
    fun run(controller: MediaSession.ControllerInfo?)
}

/** MediaControllerImplBase.RemoteSessionTask: one call to the session binder, with its sequence number. */
fun interface RemoteSessionTask {
    @Throws(RemoteException::class)
    fun run(iSession: IMediaSession, seq: Int)
}

/** MediaSessionStub.SessionTask; sessionImpl is a MediaSessionImpl. */
fun interface SessionStubTask {
    fun run(sessionImpl: Any, controller: MediaSession.ControllerInfo?, seq: Int): Any?
}

/** MediaControllerStub.ControllerTask; controller is a MediaControllerImplBase. */
fun interface ControllerTask {
    fun run(controller: Any)
}

object SessionTaskAccess {
    /** The player of the session that a MediaSessionLegacyStub serves (sessionImpl.getPlayerWrapper()). */
    @JvmStatic
    fun legacyPlayer(stub: MediaSessionCompat.Callback): Player {
        val field = MediaSessionLegacyStub::class.java.getDeclaredField("sessionImpl")
        field.isAccessible = true
        return (field.get(stub) as MediaSessionImpl).playerWrapper
    }

    /** MediaControllerImplBase.controllerStub: the binder the session answers to. */
    @JvmStatic
    fun controllerStub(controller: Any): IMediaController = (controller as MediaControllerImplBase).controllerStub

    /** MediaSessionImpl.isReleased(). */
    @JvmStatic
    fun isReleased(sessionImpl: Any): Boolean = (sessionImpl as MediaSessionImpl).isReleased

    /** MediaLibrarySessionImpl.onSubscribeOnHandler. */
    @JvmStatic
    fun subscribe(
        sessionImpl: Any,
        controller: MediaSession.ControllerInfo?,
        parentId: String?,
        params: MediaLibraryService.LibraryParams?
    ): ListenableFuture<LibraryResult<Void>> =
        (sessionImpl as MediaLibrarySessionImpl).onSubscribeOnHandler(controller!!, parentId!!, params)

    /** MediaSessionStub.sessionImpl.get(): the session, or null once it is gone. */
    @JvmStatic
    fun sessionImplOf(stub: Any): Any? = stubField(stub, "sessionImpl").let { (it as java.lang.ref.WeakReference<*>).get() }

    /** MediaSessionStub.trackGroupIdMap.inverse().get(id): the player's track group for a unique id. */
    @JvmStatic
    fun uniqueTrackGroup(stub: Any, id: String): androidx.media3.common.TrackGroup? =
        (stubField(stub, "trackGroupIdMap") as com.google.common.collect.ImmutableBiMap<*, *>?)
            ?.inverse()?.get(id) as androidx.media3.common.TrackGroup?

    /** MediaSessionImpl.handleMediaControllerPlayRequest(controller, false). */
    @JvmStatic
    fun playRequest(sessionImpl: Any, controller: MediaSession.ControllerInfo) {
        (sessionImpl as MediaSessionImpl).handleMediaControllerPlayRequest(controller, false)
    }

    private fun stubField(stub: Any, name: String): Any? {
        val field = MediaSessionStub::class.java.getDeclaredField(name)
        field.isAccessible = true
        return field.get(stub)
    }
}
