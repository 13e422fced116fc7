/*
 * Declares a type with no properties, which ExoPlayerErrorResponse wraps as its response.
 */
package `in`.quaralix.prep.data.dto.playerview

class ExoPlayerError(
)
