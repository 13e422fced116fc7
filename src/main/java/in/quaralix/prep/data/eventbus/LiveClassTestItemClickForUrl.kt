package `in`.quaralix.prep.data.eventbus

/**
 * A test row of a course was tapped: the test (or summary) URL, its name, its status ("AV..."
 * when it can be taken) and, for locked tests, the purchase URL.
 */
data class LiveClassTestItemClickForUrl(val url: String?, val name: String?, val available: String?, val buyUrl: String?)
