package `in`.quaralix.prep.data.eventbus

/**
 * Carries a single integer offset; the data class compares instances by value.
 */
data class ScrollParentView(val offset: Int)
