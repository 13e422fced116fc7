/*
 * Wraps a single ExoPlayerError under the property name response.
 */
package `in`.quaralix.prep.data.dto.playerview

data class ExoPlayerErrorResponse(
        val response: ExoPlayerError
)
