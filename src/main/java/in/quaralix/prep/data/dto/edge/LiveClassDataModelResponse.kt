/*
 * Wraps one LiveClassDataModel as a single, non-null constructor property.
 */
package `in`.quaralix.prep.data.dto.edge

data class LiveClassDataModelResponse(
    val liveClassDataModelResponse: LiveClassDataModel
)
