package `in`.quaralix.prep.data.eventbus

/**
 * Carries one mutable integer progress value; the data class compares instances by value.
 */
data class ProgressFileUploadValue(var progress: Int)
