package app.tasks

import android.os.Handler
import androidx.media3.common.Player
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommands
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.ListenableFuture

/**
 * A media controller's bookkeeping of the commands it has sent and not yet seen acknowledged (R8
 * merged the library's controller into this name). [pending] holds the sequence numbers of the
 * masking commands still in flight; a finished command's number is removed (UiActionRunnable type
 * 3).
 */
class TaskQueue {
    val pending: MutableSet<Int> = LinkedHashSet()

    /** Set once the session has accepted the connection; layouts sent before then are ignored. */
    var connected = false

    /** The session's custom layout, keeping only the buttons whose command is available. */
    var buttons: ImmutableList<CommandButton> = ImmutableList.of()
    var commands: SessionCommands = SessionCommands.EMPTY
    var playerCommands: Player.Commands = Player.Commands.EMPTY
    lateinit var host: Host

    /** Receives the controller's answers to the session's requests, by sequence number. */
    var resultSink: ((Int, SessionResult) -> Unit)? = null

    fun isConnected(): Boolean = connected

    fun sendResult(seq: Int, result: SessionResult) {
        resultSink?.invoke(seq, result)
    }

    /** The controller the app holds; its [listener] is called on [handler]'s looper. */
    class Host(val handler: Handler, val listener: Listener)

    interface Listener {
        /** The session set a new layout; the future carries the app's answer. */
        fun onLayoutSet(host: Host, buttons: List<CommandButton>): ListenableFuture<SessionResult>

        /** Called after onLayoutSet when the filtered layout differs from the previous one. */
        fun onLayoutChanged()
    }
}
