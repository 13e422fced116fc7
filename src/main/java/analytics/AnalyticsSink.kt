package analytics

/** Receives results and flushes what is pending. */
interface AnalyticsSink {
    fun handleResult(result: Any)

    fun flushPending()
}
