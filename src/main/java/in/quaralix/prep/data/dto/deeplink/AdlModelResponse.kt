/*
 * Wraps one non-null AdlModel, with data-class equality and copy.
 */
package `in`.quaralix.prep.data.dto.deeplink

data class AdlModelResponse
    (
    val anyValue: AdlModel
)
