package `in`.quaralix.prep.data.dto.playerview

/**
 * Wraps the model under a "response" field.
 */
data class ImpartusBasePlayerResponse(
    val response: ImpartusResponseModel
)
