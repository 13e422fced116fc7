/*
 * Wraps one FreeEbooksModel as a single, non-null constructor property.
 */
package `in`.quaralix.prep.data.dto.galnetec

data class FreeEbooksModelResponse(
    val freeEbooksModel: FreeEbooksModel
)
