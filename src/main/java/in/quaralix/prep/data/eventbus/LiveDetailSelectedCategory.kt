/*
 * Holds a category string and its position; the data class compares instances by value.
 */
package `in`.quaralix.prep.data.eventbus

data class LiveDetailSelectedCategory(val category: String, val position: Int)
