/*
 * Wraps one LiveStreamRatingFeedbackResponseModel in a mutable property.
 */
package `in`.quaralix.prep.data.dto.playerview

data class LiveStreamRatingFeedbackResponse(
        var liveStreamRatingFeedbackResponseModel:LiveStreamRatingFeedbackResponseModel
)
