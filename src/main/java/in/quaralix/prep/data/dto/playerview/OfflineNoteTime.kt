/*
 * Holds a single mutable Long under the property named postion.
 */
package `in`.quaralix.prep.data.dto.playerview

data class OfflineNoteTime(
    var postion: Long
)
