/*
 * Wraps one IglModel; equality compares that model by reference.
 */
package `in`.quaralix.prep.data.dto.quavenor

data class IglModelResponse(
    var iglResponse: IglModel
)
