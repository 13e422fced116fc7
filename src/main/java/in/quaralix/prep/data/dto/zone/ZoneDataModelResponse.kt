/*
 * Wraps one ZoneDataModel in a data class with a single property.
 */
package `in`.quaralix.prep.data.dto.zone

data class ZoneDataModelResponse(val zoneDataModelResponse: ZoneDataModel)
