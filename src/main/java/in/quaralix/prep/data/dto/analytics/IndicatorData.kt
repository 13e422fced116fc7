/*
 * Groups an indicator's name, Int colour and numeric value in mutable properties.
 */
package `in`.quaralix.prep.data.dto.analytics

class IndicatorData constructor(
	var indicatorName: String, var indicatorColor: Int,
	var indicatorValue: Double
)
