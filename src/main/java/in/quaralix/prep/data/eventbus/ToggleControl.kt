package `in`.quaralix.prep.data.eventbus

/**
 * Holds playing and buffering flags plus a URL; the data class compares instances by value.
 */
data class ToggleControl(var isPlaying: Boolean, var url: String, var isBuffering: Boolean)
