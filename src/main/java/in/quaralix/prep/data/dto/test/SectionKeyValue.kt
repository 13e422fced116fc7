package `in`.quaralix.prep.data.dto.test

/** A test section: its name and the position of its first question in the whole test. */
data class SectionKeyValue(val key: String?, val value: Int)
