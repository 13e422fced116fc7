/*
 * Data class wrapping one InstallRefId, with equals and hashCode taken from that property.
 */
package `in`.quaralix.prep.data.dto.home

data class InstallRefIdModelResponse(val installRefId: InstallRefId)
