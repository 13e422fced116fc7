package app.errors

import java.io.IOException

/**
 * The coded output writer's "ran out of space" error (protobuf's own is not constructible outside
 * its package).
 */
class OutOfSpaceException(message: String) : IOException(message)
