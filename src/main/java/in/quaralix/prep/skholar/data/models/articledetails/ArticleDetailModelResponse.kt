/*
 * A data class wrapping one non-null ArticleDetailModel, which gives it value equality.
 */
package `in`.quaralix.prep.skholar.data.models.articledetails

data class ArticleDetailModelResponse(val articleDetailResponse:  ArticleDetailModel)
