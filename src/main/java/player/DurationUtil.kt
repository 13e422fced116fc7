package player

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.podcast.PodCastServiceHolder

/**
 * The podcast list's service binding token, also read by MixedListAdapter's podcast rows: it keeps
 * the ContextWrapper the service was bound with ([wrapped], for unbinding), the static calls read
 * the bound PodCastService, and [invoke] is the row-click hook the list screen sets.
 */
class DurationUtil(@JvmField val wrapped: Any?, @JvmField val kind: Int) {
    /** Called with the tapped view, its holder and the bind-time position. */
    @JvmField
    var invoke: ((View, RecyclerView.ViewHolder, Int) -> Unit)? = null

    companion object {
        /** True while a podcast service is bound and playing. */
        @JvmStatic
        fun isPlaying(): Boolean = PodCastServiceHolder.service?.isPlaying == true

        /**
         * True while the bound service does not play, as MixedListAdapter reads it: the playing
         * row draws its pause button unless this holds, else the idle look.
         */
        @JvmStatic
        fun isPaused(): Boolean = !isPlaying()

        /**
         * Address of the podcast the service holds, or null when none is bound: MixedListAdapter
         * marks the row whose entry 1 (its address) equals it.
         */
        @JvmStatic
        fun getCurrentTitle(): String? = PodCastServiceHolder.service?.currentUrl

        /** Address of the podcast the service holds, or "no pod cast" when none is bound. */
        @JvmStatic
        fun currentPodcastUrl(): String? = PodCastServiceHolder.service?.currentUrl ?: "no pod cast"

        /** Pauses the bound service's player when [playing], resumes it otherwise. */
        @JvmStatic
        fun togglePlayPause(playing: Boolean) {
            PodCastServiceHolder.service?.player?.setPlayWhenReady(!playing)
        }
    }
}
