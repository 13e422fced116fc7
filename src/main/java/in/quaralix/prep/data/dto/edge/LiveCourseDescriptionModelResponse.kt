/*
 * Wraps one LiveCourseDescriptionModel as the single non-null value of a response.
 */
package `in`.quaralix.prep.data.dto.edge

data class LiveCourseDescriptionModelResponse(
    val liveCourseDescriptionModelResponse : LiveCourseDescriptionModel
)
