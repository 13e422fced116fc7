/*
 * Data class wrapping one PlayerIdModel, with value-based equality.
 */
package `in`.quaralix.prep.data.dto.home

data class PlayerIdModelResponse(val playerIdModel: PlayerIdModel)
