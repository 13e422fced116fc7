/*
 * Wraps a single JSON string; the data class gives value equality, copy and toString.
 */
package `in`.quaralix.prep.data.eventbus

data class Navigater(val json: String)
