/*
 * Holds a single non-null HomeModel in the homeModelResponse property.
 */
package `in`.quaralix.prep.data.dto.home

data class HomeModelResponse(
    val homeModelResponse: HomeModel
)
