package `in`.quaralix.prep.data.dto.wordcloud

/** One word of a word cloud: its text, its weight (how often it occurs) and the link it opens. */
data class WordCloudWordModel(val text: String, val weight: Int, val url: String)
