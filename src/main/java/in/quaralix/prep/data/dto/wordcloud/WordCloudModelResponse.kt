/*
 * Wraps a single WordCloudModel in a data class with generated equality.
 */
package `in`.quaralix.prep.data.dto.wordcloud

data class WordCloudModelResponse(val wordCloudModel: WordCloudModel)
