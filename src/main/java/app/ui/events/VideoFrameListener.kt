package app.ui.events

import androidx.media3.common.Player

/** Listener of a video surface's owner: the player that draws to that surface. */
class VideoFrameListener(@JvmField val player: Player)
