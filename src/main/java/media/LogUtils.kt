package media

import androidx.media3.common.util.Log

/** Media session log lines, under the session's tag. */
object LogUtils {
    private const val TAG = "MediaSessionImpl"

    @JvmStatic
    fun warn(message: String, throwable: Throwable?) = Log.w(TAG, message, throwable)

    @JvmStatic
    fun error(message: String, throwable: Throwable?) = Log.e(TAG, message, throwable)
}
