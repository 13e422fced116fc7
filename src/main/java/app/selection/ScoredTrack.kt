package app.selection

/** A track with a score; the best of a list is its maximum. */
class ScoredTrack(index: Int, val score: Int) : IndexedTrack(index), Comparable<ScoredTrack> {
    override fun compareTo(other: ScoredTrack): Int = score.compareTo(other.score)

    fun compareScore(other: ScoredTrack): Int = compareTo(other)
}
