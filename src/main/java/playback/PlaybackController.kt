package playback

import androidx.media3.common.C

/**
 * Live stream timing: [baseTimeMs] is the server-time offset used to place the live edge;
 * [update] re-evaluates the timeline with it, through [onUpdate].
 */
class PlaybackController(private val onUpdate: (scheduleRefresh: Boolean) -> Unit) {
    @JvmField
    var baseTimeMs: Long = C.TIME_UNSET

    fun update(scheduleRefresh: Boolean) {
        onUpdate(scheduleRefresh)
    }
}
