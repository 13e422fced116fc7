/*
 * Holds one rating response string, which the constructor requires to be non-null.
 */
package `in`.quaralix.prep.data.dto.playstorerating

data class PlaystoreRatingResponse(
    val ratingResponse: String
)
