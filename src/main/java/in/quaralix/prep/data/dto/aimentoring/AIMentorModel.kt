/*
 * Holds Moshi-mapped mentoring data: lists of Tabdata keyed by string, plus an expert feedback
 * text.
 */
package `in`.quaralix.prep.data.dto.aimentoring

import com.squareup.moshi.Json as i
import `in`.quaralix.prep.data.dto.CommonDataObjects

class AIMentorModel : CommonDataObjects() {

	@i(name = "tagdata")
	var tabdata: Map<String, List<Tabdata>>? = null

	@i(name = "expert_feedback")
	var expertFeedback: String? = null

	/**
	 * Returns null when tabdata is null or has no entry for key.
	 */
	fun getSingleTabdata(key: String): List<Tabdata>? {
		return tabdata?.get(key)
	}

}
