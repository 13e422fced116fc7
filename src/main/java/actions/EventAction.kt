package actions

import androidx.media3.exoplayer.analytics.AnalyticsListener

/** One analytics event for a listener: [kind] 12 is a video codec error, 20 a video decoder release. */
class EventAction(
    private val eventTime: AnalyticsListener.EventTime,
    private val value: Any?,
    private val kind: Int,
) : androidx.media3.common.util.ListenerSet.Event<AnalyticsListener> {
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            12 -> listener.onVideoCodecError(eventTime, value as Exception)
            20 -> listener.onVideoDecoderReleased(eventTime, value as String)
        }
    }
}
