package measurement

/** Result of a measurement network request: status, error, body and headers. */
interface NetworkResultCallback {
    fun onResult(name: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<Any?, Any?>?)
}
