package `in`.quaralix.prep.data.eventbus

/** A course row was tapped: the course's details URL and its name. */
data class LiveClassItemClickForUrl(val url: String?, val name: String?)
