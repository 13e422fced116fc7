/*
 * Data class that wraps one non-null ArticlesModel and compares by value.
 */
package `in`.quaralix.prep.skholar.data.models.news

data class ArticlesModelResponse(
    val articlesModelResponse: ArticlesModel
)
