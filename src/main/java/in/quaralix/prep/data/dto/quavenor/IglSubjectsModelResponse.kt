/*
 * Wraps one IglSubjectsModel; equality compares that inner model by reference.
 */
package `in`.quaralix.prep.data.dto.quavenor

data class IglSubjectsModelResponse(
    var iglSubjectsModelResponse: IglSubjectsModel
)
