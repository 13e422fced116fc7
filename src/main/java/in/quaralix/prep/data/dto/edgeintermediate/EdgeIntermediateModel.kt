/*
 * Holds a title, a premium value, untyped paymentinfo and a list of IntermediateItemsModel
 * entries, keyed by Moshi's Json annotation.
 */
package `in`.quaralix.prep.data.dto.edgeintermediate

import com.squareup.moshi.Json as CallbackHolder

class EdgeIntermediateModel {
  @CallbackHolder(name = "paymentinfo")
  var paymentinfo : List<Any>? = null

  @CallbackHolder(name = "premium")
  var premium : Int = 0

  @CallbackHolder(name = "items")
  var items : List<IntermediateItemsModel> = emptyList()

  @CallbackHolder(name = "title")
  var title : String = ""
}
