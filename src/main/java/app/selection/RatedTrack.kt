package app.selection

/** A track with a rating; lists are ordered by their first track's rating. */
class RatedTrack(index: Int, val rating: Int) : IndexedTrack(index) {
    fun compareRating(other: RatedTrack): Int = rating.compareTo(other.rating)
}
