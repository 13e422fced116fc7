/*
 * Wraps one PostDoubtModel as the single non-null value of a response.
 */
package `in`.quaralix.prep.data.dto.edge

data class PostDoubtResponse(
    val postDoubtResponse : PostDoubtModel
)
