/*
 * Pairs a zone URL with its name as two mutable strings.
 */
package `in`.quaralix.prep.data.dto.zone

data class ZoneObject(
    var zoneUrl: String,
    var zoneName: String
)
