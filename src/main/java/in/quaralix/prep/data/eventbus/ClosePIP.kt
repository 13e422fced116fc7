package `in`.quaralix.prep.data.eventbus

/** Asks an open picture-in-picture player to close (sent before another player starts). */
data class ClosePIP(val message: String = "")
