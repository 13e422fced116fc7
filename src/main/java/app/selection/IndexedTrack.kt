package app.selection

/** A track of a group, known by its index in the group. */
open class IndexedTrack(val index: Int)
