package quiz

/** The empty quiz-summary map handed to date pagers that show no summaries. */
object DefaultQuizSummary {
    @JvmField
    val DEFAULT: Map<Any, Any> = emptyMap()
}
