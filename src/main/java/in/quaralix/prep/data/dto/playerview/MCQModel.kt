/*
 * Pairs a question id, defaulting to -1, with optional QData read from the keys qid and qdata.
 */
package `in`.quaralix.prep.data.dto.playerview

import com.squareup.moshi.Json

class MCQModel {

  @Json(name = "qid")
   var qid: Int = -1

  @Json(name = "qdata")
   var qData: QData? = null
}
