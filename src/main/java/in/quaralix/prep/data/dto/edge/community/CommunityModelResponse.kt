/*
 * Wraps one non-null CommunityModel in a single-property data class.
 */
package `in`.quaralix.prep.data.dto.edge.community

data class CommunityModelResponse(
    val communityModel : CommunityModel
)
