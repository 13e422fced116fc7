package session

import androidx.media3.common.MediaItem

/** Items and start point returned for playback resumption. */
class TaskResult(
    @JvmField val mediaItems: List<MediaItem>,
    @JvmField val startIndex: Int,
    @JvmField val startPositionMs: Long,
)
