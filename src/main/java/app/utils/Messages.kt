package app.utils

/**
 * Short display texts built from numbers.
 */
object Messages {

    object Formatter {
        /** The value between prefix and suffix, e.g. format(12, "", " min") gives "12 min". */
        fun format(value: Int, prefix: String, suffix: String): String = prefix + value + suffix
    }
}
