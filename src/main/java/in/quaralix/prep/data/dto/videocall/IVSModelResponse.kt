/*
 * Wraps one IVSModel in a data class with value equality.
 */
package `in`.quaralix.prep.data.dto.videocall

data class IVSModelResponse(val ivsModel : IVSModel)
