package app.selection

/** A video track to choose from: how well it meets the wanted constraints, and its quality. */
class TrackCandidate(index: Int, val withinLimits: Boolean, val matchesPreferences: Int, val bitrate: Int, val pixelCount: Int) :
    IndexedTrack(index) {
    companion object {
        @JvmStatic
        fun compareByPreference(first: TrackCandidate, second: TrackCandidate): Int {
            val limits = first.withinLimits.compareTo(second.withinLimits)
            return if (limits != 0) limits else first.matchesPreferences.compareTo(second.matchesPreferences)
        }

        @JvmStatic
        fun compareByQuality(first: TrackCandidate, second: TrackCandidate): Int {
            val pixels = first.pixelCount.compareTo(second.pixelCount)
            return if (pixels != 0) pixels else first.bitrate.compareTo(second.bitrate)
        }
    }
}
