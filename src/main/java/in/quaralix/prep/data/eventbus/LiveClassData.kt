package `in`.quaralix.prep.data.eventbus

/** A class file to download from a course session list: its URL and the file name to save as. */
data class LiveClassData(val url: String?, val filename: String?)
