/*
 * Wraps one PodcastModel, which the constructor requires to be non-null.
 */
package `in`.quaralix.prep.data.dto.podcast

data class PodcastModelResponse(
    val podcastModel: PodcastModel,
)
