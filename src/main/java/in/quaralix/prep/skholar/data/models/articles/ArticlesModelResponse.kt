/*
 * A data class wrapping one non-null ArticlesModel, which gives it value equality.
 */
package `in`.quaralix.prep.skholar.data.models.articles

data class ArticlesModelResponse(val articlesModel:ArticlesModel)
