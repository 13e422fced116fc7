/*
 * Data class that wraps exactly one non-null WebContentModel.
 */
package `in`.quaralix.prep.data.dto.lesson

data class WebContentModelResponse(val webContentModelResponse: WebContentModel)
