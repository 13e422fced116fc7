/*
 * One item with title, image URL, action and two lists both using the FooterItems shape.
 */
package `in`.quaralix.prep.data.dto.edgeintermediate

import com.squareup.moshi.Json as CallbackHolder

class IntermediateItemsModel {
  @CallbackHolder(name = "action")
  var action : Any? = null

  @CallbackHolder(name = "points")
  var points : List<FooterItems> = emptyList()

  @CallbackHolder(name = "footeritems")
  var footeritems : List<FooterItems> = emptyList()

  @CallbackHolder(name = "imgurl")
  var imgurl : String = ""

  @CallbackHolder(name = "title")
  var title : String = ""
}
