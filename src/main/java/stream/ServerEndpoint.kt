package stream

/** A server to pick from: where it is, its priority (lower first) and its weight among equals. */
class ServerEndpoint(val serviceLocation: String, val priority: Int, val weight: Int)
