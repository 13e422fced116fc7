package `in`.quaralix.prep.data.eventbus

/**
 * Holds a playback percentage, playing and ended flags, current and total times, and a text label,
 * all mutable.
 */
data class PlayerInfos(var percentage: Float, var isPlaying: Boolean, var isOver: Boolean, var currentTime: Long, var totalTime: Long, var playingString: String)
