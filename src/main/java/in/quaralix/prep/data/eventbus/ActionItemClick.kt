package `in`.quaralix.prep.data.eventbus

/** An unlocked topic item with an action was tapped; position is the list's selected position. */
data class ActionItemClick(val position: Int)
