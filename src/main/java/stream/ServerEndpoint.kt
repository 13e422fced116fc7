package stream

/** A server to pick from: where it is, its priority (lower first) and its weight among equals. */
class ServerEndpoint(val serviceLocation: String, val priority: Int, val weight: Int) {
    /** The order the comparator ranks endpoints by (their priority), and the name ties fall back to. */
    val rank: Int get() = priority
    val name: String get() = serviceLocation
}
