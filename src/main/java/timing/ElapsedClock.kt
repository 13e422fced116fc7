package timing

import androidx.media3.exoplayer.util.SntpClient

/**
 * The offset between server time and elapsedRealtime, once the SNTP client has one. [lock]
 * guards reading [hasValue] and [value] together.
 */
object ElapsedClock {
    @JvmField
    val lock = Any()

    @JvmStatic
    val hasValue: Boolean get() = SntpClient.isInitialized()

    @JvmStatic
    val value: Long get() = SntpClient.getElapsedRealtimeOffsetMs()
}
