/*
 * Data class wrapping one LocationDataModel, with value-based equality.
 */
package `in`.quaralix.prep.data.dto.home

data class LocationDataModelResponse(val locationDataModel: LocationDataModel)
