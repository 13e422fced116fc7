/*
 * Wraps one NativeSuccessModel in a single mutable, non-null property.
 */
package `in`.quaralix.prep.data.dto.playerview

data class NativeSuccessModelResponse (
    var nativeSuccessModelResponse: NativeSuccessModel,

)
