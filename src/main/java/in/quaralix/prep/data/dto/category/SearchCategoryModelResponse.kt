/*
 * Wraps one SearchCategoryModel, the holder of the "categories" string list.
 */
package `in`.quaralix.prep.data.dto.category

data class SearchCategoryModelResponse (

    val searchCategoryModelResponse: SearchCategoryModel
)
