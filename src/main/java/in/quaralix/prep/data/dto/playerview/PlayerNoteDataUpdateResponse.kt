/*
 * Wraps one PlayerNoteDataUpdateModel in a single mutable, non-null property.
 */
package `in`.quaralix.prep.data.dto.playerview

data class PlayerNoteDataUpdateResponse (
    var playerNoteDataUpdateResponse: PlayerNoteDataUpdateModel,

)
