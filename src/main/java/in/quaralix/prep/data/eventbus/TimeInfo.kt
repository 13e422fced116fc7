package `in`.quaralix.prep.data.eventbus

/**
 * Holds one mutable time string; as a plain class, instances compare by identity.
 */
class TimeInfo(var time: String)
