/*
 * Wraps one OfflineEbooksModel as a single, non-null constructor property.
 */
package `in`.quaralix.prep.data.dto.ebooksofflinedownloads

data class OfflineEbooksModelResponse(
    val offlineEbooksModel: OfflineEbooksModel
)
