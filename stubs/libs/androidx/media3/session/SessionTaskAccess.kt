package androidx.media3.session

import android.os.RemoteException
import androidx.media3.common.Player
import androidx.media3.session.legacy.MediaSessionCompat
import com.google.common.util.concurrent.ListenableFuture

// Access file for media3-session 1.8.0. The task interfaces that media3's session classes hand
// their lambdas to, and the classes those lambdas reach, are package-private; the app's merged
// callback (app/dispatch5/ListActionCallback.kt) implements these public faces of the interfaces
// and reaches the internals through the functions below, each doing what the media3 lambda does.

/**
 * An object of one of media3-session's package-private classes (MediaControllerImplBase,
 * MediaSessionImpl, MediaSessionStub, its player tasks), held by code outside the package.
 */
typealias SessionInternal = Any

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

/**
 * The second step of MediaSessionStub's handleMediaItemsWhenReady (kind 3, a MediaItemPlayerTask)
 * and handleMediaItemsWithStartPositionWhenReady (kind 4, a MediaItemsWithStartPositionPlayerTask):
 * once the items resolve, runs the player task on the application thread unless the session is
 * released, and completes with a success result.
 */
fun mediaItemsPlayerStep(
    sessionImpl: Any,
    controller: MediaSession.ControllerInfo?,
    playerTask: Any?,
    kind: Int
): com.google.common.util.concurrent.AsyncFunction<Any, SessionResult> =
    com.google.common.util.concurrent.AsyncFunction { items ->
        val impl = sessionImpl as MediaSessionImpl
        androidx.media3.common.util.Util.postOrRunWithCompletion(impl.applicationHandler, {
            if (!impl.isReleased) {
                // The player task interfaces are private to MediaSessionStub: run() is reached by name.
                if (kind == 3) {
                    playerTaskRun("MediaItemPlayerTask", PlayerWrapper::class.java,
                        MediaSession.ControllerInfo::class.java, List::class.java)
                        .invoke(playerTask, impl.playerWrapper, controller!!, items)
                } else {
                    playerTaskRun("MediaItemsWithStartPositionPlayerTask", PlayerWrapper::class.java,
                        MediaSession.MediaItemsWithStartPosition::class.java)
                        .invoke(playerTask, impl.playerWrapper, items)
                }
            }
        }, SessionResult(SessionResult.RESULT_SUCCESS))
    }

private fun playerTaskRun(name: String, vararg parameterTypes: Class<*>): java.lang.reflect.Method =
    Class.forName(MediaSessionStub::class.java.name + "$" + name)
        .getDeclaredMethod("run", *parameterTypes).also { it.isAccessible = true }

object SessionTaskAccess {
    /** The player of the session that a MediaSessionLegacyStub serves (sessionImpl.getPlayerWrapper()). */
    @JvmStatic
    fun legacyPlayer(stub: MediaSessionCompat.Callback): Player {
        val field = MediaSessionLegacyStub::class.java.getDeclaredField("sessionImpl")
        field.isAccessible = true
        return (field.get(stub) as MediaSessionImpl).playerWrapper
    }

    /** The legacy stub's custom action: MediaSessionImpl.onCustomCommandOnHandler, its result ignored. */
    @JvmStatic
    fun customCommand(
        stub: MediaSessionCompat.Callback,
        controller: MediaSession.ControllerInfo?,
        command: SessionCommand,
        args: android.os.Bundle
    ) {
        val field = MediaSessionLegacyStub::class.java.getDeclaredField("sessionImpl")
        field.isAccessible = true
        (field.get(stub) as MediaSessionImpl).onCustomCommandOnHandler(controller!!, command, args)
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

    /** The current media item of a MediaControllerImplBase. */
    @JvmStatic
    fun currentMediaItem(controller: Any): androidx.media3.common.MediaItem? {
        val impl = controller as MediaControllerImplBase
        val timeline = impl.currentTimeline
        return if (timeline.isEmpty) null
        else timeline.getWindow(impl.currentMediaItemIndex, androidx.media3.common.Timeline.Window()).mediaItem
    }

    private fun stubField(stub: Any, name: String): Any? {
        val field = MediaSessionStub::class.java.getDeclaredField(name)
        field.isAccessible = true
        return field.get(stub)
    }
}
