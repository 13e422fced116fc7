package `in`.quaralix.prep.data.eventbus

/**
 * Holds one mutable image string; as a plain class, instances compare by identity.
 */
class ShowImageData(var image: String)
