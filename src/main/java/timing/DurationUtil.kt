package timing

import app.podcast.PodCastServiceHolder

/** Turns the podcast seek bar's percentage into a position in the playing podcast. */
object DurationUtil {
    /**
     * Milliseconds for [progress] percent of the bound player's duration: 25 of 200,000 ms gives
     * 50,000. Gives -1 while no podcast service or player is there, or the duration is unknown.
     */
    @JvmStatic
    fun progressToMillis(progress: Int): Long {
        val player = PodCastServiceHolder.service?.player ?: return -1L
        val duration = player.duration
        if (duration < 0) return -1L
        return duration * progress / 100
    }
}
