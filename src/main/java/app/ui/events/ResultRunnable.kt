package app.ui.events

import androidx.media3.common.util.Log
import androidx.media3.session.SessionResult
import app.tasks.TaskQueue
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/**
 * Sends the result of a session request back once its future is done. Kind 1 (the only one in use):
 * [target] is the controller's TaskQueue and [seq] the request's sequence number. A cancelled
 * future reports "skipped", a failed one "unknown error".
 */
class ResultRunnable(
    @JvmField val target: Any?,
    @JvmField val future: ListenableFuture<SessionResult>,
    @JvmField val seq: Int,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        val result = try {
            checkNotNull(future.get()) { "SessionResult must not be null" }
        } catch (e: CancellationException) {
            Log.w(TAG, "Session operation cancelled", e)
            SessionResult(SessionResult.RESULT_INFO_SKIPPED)
        } catch (e: ExecutionException) {
            Log.w(TAG, "Session operation failed", e)
            SessionResult(SessionResult.RESULT_ERROR_UNKNOWN)
        } catch (e: InterruptedException) {
            Log.w(TAG, "Session operation failed", e)
            SessionResult(SessionResult.RESULT_ERROR_UNKNOWN)
        }
        (target as TaskQueue).sendResult(seq, result)
    }

    private companion object {
        const val TAG = "MediaController"
    }
}
