package `in`.quaralix.prep.data.eventbus

/**
 * Holds a mutable time string, URL and title; the data class compares instances by value.
 */
data class PodcastContoller(var time: String, var url: String, var title: String)
