package measurement

/** Receives the result of a measurement network request. */
interface NetworkRequestHandler {
    fun handleResult(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<Any?, Any?>?)
}
