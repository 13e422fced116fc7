/*
 * Pairs an item offset with a default tab value; both are required integers.
 */
package `in`.quaralix.prep.data.dto.edge

data class CourseItemOffset(
    val itemOffset:Int,
    val defaultTab:Int
)
