package `in`.quaralix.prep.data.dto.edge

/**
 * Wraps one LiveClassTodayModel, which is required here.
 */
data class LiveClassTodayModelResponse(
    val liveClassTodayModelResponse: LiveClassTodayModel
)
