/*
 * Holds one mentoring tag's metrics, message, colour, rationale and action items, read from JSON,
 * plus a local expand flag.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json as i

class Tabdata {

	@i(name = "tagname")
	var tagname: String? = null

	@i(name = "accuracy")
	var accuracy: Double? = null

	@i(name = "recotime")
	var recotime: Double? = null

	@i(name = "message")
	var message: String? = null

	@i(name = "color")
	var color: String? = null

	@i(name = "actionitems")
	var actionitems: List<Actionitem>? = null

	@i(name = "rationale")
	var rationale: String? = null

	/**
	 * Starts true for each new instance; isSrink1 reads it and setSrink1 overwrites it.
	 */
	var isSrink = true

	fun isSrink1(): Boolean {
		return isSrink
	}

	fun setSrink1(srink: Boolean) {
		isSrink = srink
	}

}
