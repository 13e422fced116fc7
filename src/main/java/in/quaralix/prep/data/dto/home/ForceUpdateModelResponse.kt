/*
 * Wraps one non-null ForceUpdateModel so callers receive it as a response value.
 */
package `in`.quaralix.prep.data.dto.home

data class ForceUpdateModelResponse(
    val forceUpdateModel: ForceUpdateModel
)
