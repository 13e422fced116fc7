/*
 * Wraps one VideoLessonModel as the single non-null value of a response.
 */
package `in`.quaralix.prep.data.dto.edge

data class VideoLessonModelResponse(
    val videoLessonModelResponse : VideoLessonModel,
)
